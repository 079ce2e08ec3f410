/*
 * A consumer that applies one reported VideoSize in one of two ways, chosen by kind. Kind 0 fills
 * in a pending video format's size on the player state. Kind 1 passes the size to a video-size
 * listener.
 */
package unnamed;

public final class VideoSizeConsumer implements Consumer2 {
    public final int kind;
    public final VideoSize videoSize;

    /**
     * The request argument is not stored. Only the size is kept, and kind is set to 0.
     */
    public VideoSizeConsumer(PeriodRequest request, VideoSize videoSize) {
        this.kind = 0;
        this.videoSize = videoSize;
    }

    @Override // unnamed.Consumer2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PlayerState playerState = (PlayerState) ((PlayerEvent) obj);
                TrackEvent trackEvent = playerState.pendingVideoFormat;
                if (trackEvent != null) {
                    androidx.media3.common.b format = (androidx.media3.common.b) trackEvent.first;
                    // The format is rebuilt only when its t field is -1. The copy keeps every
                    // other value and takes the reported width and height.
                    if (format.t == -1) {
                        FormatBuilder builder = format.a();
                        builder.width = videoSize.width;
                        builder.height = videoSize.height;
                        // The pending event is replaced with a new one that carries the rebuilt
                        // format and the same string.
                        playerState.pendingVideoFormat = new TrackEvent(10, new androidx.media3.common.b(builder), (String) trackEvent.second);
                    }
                }
                int width = videoSize.width;
                break;
            default:
                ((VideoSizeListener2) obj).onVideoSizeChanged(videoSize);
                break;
        }
    }

    public VideoSizeConsumer(VideoSize videoSize) {
        this.kind = 1;
        this.videoSize = videoSize;
    }
}
