/*
 * Quick retry of a transient live failure queued by PlayerActivity.tryRecoverLive: prepares the
 * same source again (a fresh one for an ended live item) and plays when in the foreground.
 */
package unnamed;

import com.belvevio.global.PlayerActivity;

public final class TransientRetryTask implements Runnable {
    public final PlayerActivity activity;
    public final int attempt;
    public final int kind;

    public TransientRetryTask(PlayerActivity activity, int attempt, int kind) {
        this.activity = activity;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerActivity a = activity;
        if (a.pendingRetry != this) return;
        a.pendingRetry = null;
        a.retryScheduled = false;
        if (a.player == null || a.isFinishing() || a.isDestroyed()) return;
        if (a.preparePlayer()) {
            a.player.setPlayWhenReady(a.isForeground());
        }
        a.updateControls();
    }
}
