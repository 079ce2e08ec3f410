package unnamed;

/**
 * Source interface: prepareSource(), createPeriod(MediaPeriodId, Allocator, long), releasePeriod(), getMediaItem(), getInitialTimeline(), maybeThrowSourceInfoRefreshError().
 */
 public interface MediaSource2 {

    void prepareSource(Timeline3 mediaSourceCaller);

    MediaSourcePeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    void releasePeriod(MediaSourcePeriod mediaPeriod);

    /** Returns the media item this source represents. */
    Timeline3 getMediaItem();

    /**
     * Sources span one window unless they override this.
     */
    default boolean isSingleWindow() {
        return true;
    }

    /**
     * Null means no timeline is known before preparation.
     */
    default Timeline2 getInitialTimeline() {
        return null;
    }

    void maybeThrowSourceInfoRefreshError();
}
