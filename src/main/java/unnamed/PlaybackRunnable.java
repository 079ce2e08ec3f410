/*
 * PlayerActivity's channel-switch timer (kind 1): commits the channel being previewed.
 */
package unnamed;

import com.belvevio.global.PlayerActivity;

/**
 * The timer can fire after the activity has started finishing or been destroyed, so this check
 * comes first and leaves the pending channel uncommitted in that case.
 */
public final class PlaybackRunnable implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public PlaybackRunnable(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.applyPendingChannel();
    }
}
