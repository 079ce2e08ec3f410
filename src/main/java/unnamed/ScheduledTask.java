/*
 * Channel retry of a PlayerActivity live session (kind 12, queued by scheduleChannelRetry): tunes
 * the failed channel again unless something else took the retry slot.
 */
package unnamed;

import com.belvevio.global.PlayerActivity;

public final class ScheduledTask implements Runnable {
    public final PlayerActivity activity;
    public final Channel channel;
    public final boolean userInitiated;
    public final int kind;

    public ScheduledTask(PlayerActivity activity, Channel channel, boolean userInitiated, int kind) {
        this.activity = activity;
        this.channel = channel;
        this.userInitiated = userInitiated;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerActivity a = activity;
        if (a.pendingRetry != this) return;
        a.pendingRetry = null;
        a.retryScheduled = false;
        PluginSelector session = a.liveSession;
        if (session == null || a.isFinishing() || a.isDestroyed()) return;
        // The first failure is done; later failures of the same channel use the backoff delay.
        a.channelFailed = true;
        a.tuneChannel(channel, session.selectedGroup, userInitiated);
    }
}
