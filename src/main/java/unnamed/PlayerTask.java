/*
 * PlayerActivity's own runnables: 0 the periodic playback check (stall tracking and control
 * refresh, once a second while a player exists), 1 the delayed cast launch, 2 the live reconnect
 * queued by scheduleReconnect.
 */
package unnamed;

import android.os.SystemClock;

import com.belvevio.global.PlayerActivity;

/**
 * The kind chosen at construction selects a branch in run; any kind other than 0 or 1 takes the
 * reconnect branch.
 */
public final class PlayerTask implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerTask(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerActivity a = activity;
        switch (kind) {
            case 0: {
                // When the player is gone or the activity is closing, the tick returns without
                // posting itself again, which ends the loop.
                if (a.player == null || a.isFinishing() || a.isDestroyed()) return;
                long now = SystemClock.elapsedRealtime();
                a.stallTracker.track(now, a.player.isPlaying());
                a.lastProgressMs = a.player.getCurrentPosition();
                a.updateControls();
                // Re-posting this same instance makes the check repeat every 1000 ms.
                a.mainHandler.postDelayed(this, 1000L);
                return;
            }
            case 1:
                a.consumePendingCastLaunch();
                return;
            default: {
                // Only the retry still stored in pendingRetry may run; one that was replaced or
                // cleared finds a different value there and exits.
                if (a.pendingRetry != this) return;
                a.pendingRetry = null;
                if (a.isFinishing() || a.isDestroyed()) return;
                // The retry counter starts over for this reconnect attempt.
                a.retryCount = 0;
                // errorShown is cleared before the fallback plugin loads. Otherwise playback
                // restarts, as a plugin load when a plugin source is set.
                if (a.canFallbackToLiveChannel()) {
                    a.errorShown = false;
                    a.loadFallbackPlugin(null);
                } else {
                    a.startPlayback(a.pluginSource != null);
                }
            }
        }
    }
}
