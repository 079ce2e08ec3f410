package unnamed;

/**
 * What a details screen's player parts report back: a page or stream URL, a loaded item, a play or
 * cast request, a retry, dismissal. Each implementer overrides the calls it takes.
 */
public interface PlaybackCallback2 {
    default void setUrl(String url) {
    }

    default void setVideoUrl(String url) {
    }

    default void onMovieData(VideoItem item) {
    }

    default void onLinkLoaded(VideoItem item) {
    }

    default void onPlayRequested() {
    }

    default void onNoType() {
    }

    default void onRetry() {
    }

    default void resumePlayback() {
    }

    default void onDismiss() {
    }
}
