/*
 * Queued task that carries one MediaPlayer event, with its what and extra codes and the wrapper
 * that received it, and passes them to the holder's callback when the queue runs it.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaPlayerEventTask extends QueuedTask {
    public final MediaPlayerHolder holder;
    public final MediaPlayerWrapper listener;
    public final int extra;
    public final MediaPlayer player;
    public final int what;

    public MediaPlayerEventTask(MediaPlayerHolder holder, MediaPlayerWrapper listener, MediaPlayer mediaPlayer, int what, int extra) {
        this.holder = holder;
        this.listener = listener;
        this.player = mediaPlayer;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public final void execute() {
        this.holder.callback.onEvent(this.listener, this.player, this.what, this.extra);
    }
}
