/*
 * Backoff retry queued by PlayerActivity.scheduleRetry: starts playback again, resolving a plugin
 * source anew when refreshSource is set.
 */
package unnamed;

import com.belvevio.global.PlayerActivity;

public final class RetryTask implements Runnable {
    public final PlayerActivity activity;
    public final boolean refreshSource;
    public final int kind;

    public RetryTask(PlayerActivity activity, boolean refreshSource, int kind) {
        this.activity = activity;
        this.refreshSource = refreshSource;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerActivity a = activity;
        if (a.pendingRetry != this) return;
        a.pendingRetry = null;
        if (a.isFinishing() || a.isDestroyed()) return;
        a.startPlayback(refreshSource);
    }
}
