/*
 * Wraps another PlayerListener and reposts each error callback through
 * TaskExecutor3.runOnMainThread, so the delegate always receives it on the main thread.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MainThreadPlayerListener implements PlayerListener {

    public final PlayerListener delegate;

    public MainThreadPlayerListener(PlayerListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPlayerError(VideoPlayer player, MediaPlayer mediaPlayer) {
        TaskExecutor3.runOnMainThread(() -> delegate.onPlayerError(player, mediaPlayer));
    }
}
