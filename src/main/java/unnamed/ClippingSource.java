/*
 * Wraps another media source so that each period and the published timeline are limited to a clip
 * window that starts at the first period's window position and runs for startPositionUs. Every
 * period it creates is wrapped in a ClippedPeriod and kept in activePeriods.
 * refreshClippedTimeline pushes new bounds or a clipping error onto those periods. A recorded
 * IllegalClippingException blocks further timeline refreshes until releaseSourceInternal clears
 * it, and maybeThrowSourceInfoRefreshError rethrows it.
 */
package unnamed;

import androidx.media3.exoplayer.source.ClippingMediaSource$IllegalClippingException;

import java.util.ArrayList;

public final class ClippingSource extends WrappingSource {
    /**
     * Last timeline published by refreshSourceInfo; releasePeriod reads its underlying timeline
     * once the last period is released.
     */
    public ForwardingTimeline_ClippedTimeline clippingTimeline;
    public ClippingMediaSource$IllegalClippingException clippingError;
    /**
     * Absolute clip bounds in microseconds; endUs is Long.MIN_VALUE when startPositionUs is
     * Long.MIN_VALUE.
     */
    public long startUs;
    public long endUs;
    public final ArrayList activePeriods;
    public final boolean relativeToDefault;
    /**
     * Used as the clip length added to the window position, not as an absolute position;
     * Long.MIN_VALUE leaves the end open.
     */
    public final long startPositionUs;
    public final MediaTimeline window;

    public ClippingSource(MediaSource2 mediaSource2, long startPositionUs, boolean relativeToDefault) {
        super(mediaSource2);
        // getClass makes a null source fail here with a NullPointerException.
        mediaSource2.getClass();
        this.startPositionUs = startPositionUs;
        this.relativeToDefault = relativeToDefault;
        this.activePeriods = new ArrayList();
        this.window = new MediaTimeline();
    }

    @Override
    public final MediaSourcePeriod createPeriod(MediaPeriodId mediaPeriodId, BufferAllocator allocator, long positionUs) {
        // The new period gets a snapshot of the current bounds, and tracking it lets later
        // refreshes overwrite those bounds or attach an error.
        MediaSourcePeriod period = mediaSource.createPeriod(mediaPeriodId, allocator, positionUs);
        long startUs = this.startUs;
        long endUs = this.endUs;
        boolean relative = this.relativeToDefault;
        ClippedPeriod clippedPeriod = new ClippedPeriod(period, relative, startUs, endUs);
        this.activePeriods.add(clippedPeriod);
        return clippedPeriod;
    }

    @Override
    public final void releasePeriod(MediaSourcePeriod mediaSourcePeriod) {
        ArrayList periods = this.activePeriods;
        // remove returns false for a period that this source never handed out or has already
        // released, and that result goes to checkState.
        MapViews.checkState(periods.remove(mediaSourcePeriod));
        mediaSource.releasePeriod(((ClippedPeriod) mediaSourcePeriod).wrappedPeriod);
        // When the last period is gone, the stored bounds are derived again from scratch, because
        // the refresh then takes its empty-list branch.
        if (periods.isEmpty()) {
            WrappingTimeline timeline = this.clippingTimeline;
            timeline.getClass();
            refreshClippedTimeline(timeline.timeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        this.clippingError = null;
        this.clippingTimeline = null;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClippingMediaSource$IllegalClippingException clippingMediaSource$IllegalClippingException = this.clippingError;
            if (clippingMediaSource$IllegalClippingException != null) {
                throw clippingMediaSource$IllegalClippingException;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onSourceInfoRefreshed(Timeline2 timeline) {
        // Once a clipping error is set, new timelines are ignored until releaseSourceInternal
        // resets it.
        if (this.clippingError != null) {
            return;
        }
        refreshClippedTimeline(timeline);
    }

    public final void refreshClippedTimeline(Timeline2 timeline) {
        long windowStartUs;
        long windowEndUs;
        MediaTimeline window = this.window;
        timeline.getWindow(0, window);
        long positionInFirstPeriodUs = window.positionInFirstPeriodUs;
        ForwardingTimeline_ClippedTimeline currentTimeline = this.clippingTimeline;
        long clipUs = this.startPositionUs;
        ArrayList periods = this.activePeriods;
        // While periods are live their bounds stay fixed and only the window is shifted. For
        // example, bounds of 1,000,000 to 6,000,000 with a new position of 500,000 give a window
        // of 500,000 to 5,500,000.
        if (currentTimeline != null && !periods.isEmpty()) {
            long offsetStartUs = this.startUs - positionInFirstPeriodUs;
            if (clipUs != Long.MIN_VALUE) {
                windowEndUs = this.endUs - positionInFirstPeriodUs;
                windowStartUs = offsetStartUs;
            } else {
                windowStartUs = offsetStartUs;
                windowEndUs = Long.MIN_VALUE;
            }
        } else {
            // Fresh bounds: a position of 1,000,000 with a clip of 5,000,000 gives 1,000,000 to
            // 6,000,000 and a window of 0 to 5,000,000.
            this.startUs = positionInFirstPeriodUs;
            this.endUs = clipUs == Long.MIN_VALUE ? Long.MIN_VALUE : positionInFirstPeriodUs + clipUs;
            int size = periods.size();
            for (int i = 0; i < size; i++) {
                ClippedPeriod clippedPeriod = (ClippedPeriod) periods.get(i);
                long periodStartUs = this.startUs;
                long periodEndUs = this.endUs;
                clippedPeriod.startUs = periodStartUs;
                clippedPeriod.endUs = periodEndUs;
            }
            windowStartUs = 0;
            windowEndUs = clipUs;
        }
        try {
            ForwardingTimeline_ClippedTimeline clippedTimeline = new ForwardingTimeline_ClippedTimeline(timeline, windowStartUs, windowEndUs);
            this.clippingTimeline = clippedTimeline;
            refreshSourceInfo(clippedTimeline);
        } catch (ClippingMediaSource$IllegalClippingException e) {
            this.clippingError = e;
            for (int i2 = 0; i2 < periods.size(); i2++) {
                ((ClippedPeriod) periods.get(i2)).clippingError = this.clippingError;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave maybeThrowSourceInfoRefreshError
        // without declaring it.
        throw (T) thrown;
    }
}
