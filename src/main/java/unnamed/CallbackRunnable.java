/*
 * On run, finds the stream of the PlaybackService behind holder.loader and starts it (mode 0) or
 * stops it (any other mode) at the stored position.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final LoaderHolder holder;
    public final int position;

    public CallbackRunnable(LoaderHolder holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The casts require loader to be a StreamLoader whose service is a
                // PlaybackService; a null stream makes run a no-op.
                PlaybackService self = (PlaybackService) ((StreamLoader) holder.loader).service;
                PlayableStream stream = self.stream;
                if (stream == null) return;
                stream.startAt(position);
                return;
            }
            default: {
                PlaybackService self = (PlaybackService) ((StreamLoader) holder.loader).service;
                PlayableStream stream = self.stream;
                if (stream == null) return;
                stream.stopAt(position);
                return;
            }
        }
    }
}
