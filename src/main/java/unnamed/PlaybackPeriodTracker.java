/*
 * Tracks one playback period by uid and window index. It keeps the window sequence number it
 * started with and, for ad periods only, the MediaPeriodId. canReusePeriod compares a
 * PeriodRequest with this tracked position. updateForTimelineChange remaps the window index when
 * the timeline changes and reports whether the tracker is still valid, writing into scratch window
 * and period objects shared through the holder.
 */
package unnamed;

public final class PlaybackPeriodTracker {
    public final String periodUid;
    public final TimelineWindows holder;
    /**
     * Holds the windowSequenceNumber of the constructor's MediaPeriodId, or -1 when that id was
     * null.
     */
    public long lastPositionUs;
    public MediaPeriodId mediaPeriodId;
    public boolean prepared;
    public boolean released;
    public int windowIndex;

    public PlaybackPeriodTracker(TimelineWindows timelineWindows, String periodUid, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.holder = timelineWindows;
        this.periodUid = periodUid;
        this.windowIndex = windowIndex;
        this.lastPositionUs = mediaPeriodId == null ? -1L : mediaPeriodId.windowSequenceNumber;
        // Ids that are not ads are not kept, so mediaPeriodId stays null and canReusePeriod
        // returns false for requests at or before the stored sequence number.
        if (mediaPeriodId == null || !mediaPeriodId.isAd()) {
            return;
        }
        this.mediaPeriodId = mediaPeriodId;
    }

    public final boolean canReusePeriod(PeriodRequest periodRequest) {
        MediaPeriodId mediaPeriodId = periodRequest.mediaPeriodId;
        Timeline2 timeline = periodRequest.timeline;
        // A request without a MediaPeriodId is judged by window alone: false when it names this
        // tracker's window, true otherwise.
        if (mediaPeriodId != null) {
            long lastPosition = this.lastPositionUs;
            if (lastPosition == -1) {
                return false;
            }
            // A request with a later sequence number skips every check and returns true; an equal
            // or earlier one must lie after the tracked ad to pass.
            if (mediaPeriodId.windowSequenceNumber <= lastPosition) {
                MediaPeriodId ownPeriodId = this.mediaPeriodId;
                if (ownPeriodId == null) {
                    return false;
                }
                int ownAdGroupIndex = ownPeriodId.adGroupIndex;
                int requestedPeriodIndex = timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
                int ownPeriodIndex = timeline.getIndexOfPeriod(ownPeriodId.periodUid);
                if (mediaPeriodId.windowSequenceNumber < ownPeriodId.windowSequenceNumber || requestedPeriodIndex < ownPeriodIndex) {
                    return false;
                }
                // In the same period as the tracked ad, an ad request must be in a later group, or
                // in the same group at a later index. For example, with own group 1 and index 0, a
                // request for group 1 index 0 returns false, while group 1 index 1 or group 2
                // returns true. A content request returns false if its next ad group is at or
                // before the tracked group.
                if (requestedPeriodIndex <= ownPeriodIndex) {
                    if (mediaPeriodId.isAd()) {
                        int adGroupIndex = mediaPeriodId.adGroupIndex;
                        int adIndexInAdGroup = mediaPeriodId.adIndexInAdGroup;
                        if (adGroupIndex <= ownAdGroupIndex && (adGroupIndex != ownAdGroupIndex || adIndexInAdGroup <= ownPeriodId.adIndexInAdGroup)) {
                            return false;
                        }
                    } else {
                        int nextAdGroupIndex = mediaPeriodId.nextAdGroupIndex;
                        if (nextAdGroupIndex != -1 && nextAdGroupIndex <= ownAdGroupIndex) {
                            return false;
                        }
                    }
                }
            }
        } else if (this.windowIndex == periodRequest.windowIndex) {
            return false;
        }
        return true;
    }

    public final boolean updateForTimelineChange(Timeline2 oldTimeline, Timeline2 newTimeline) {
        MediaPeriodId mediaPeriodId;
        int index = this.windowIndex;
        boolean result = false;
        // A window index past the old timeline's count is kept only if the new timeline has it;
        // for example, index 3 stays 3 when the new count is 5, and becomes -1 when it is 3.
        if (index >= oldTimeline.getWindowCount()) {
            index = index < newTimeline.getWindowCount() ? this.windowIndex : -1;
        } else {
            MediaTimeline mediaTimeline = this.holder.window;
            // Fills the holder's shared window object, so its contents are overwritten on every
            // call.
            oldTimeline.getWindow(index, mediaTimeline);
            // Map the window to the first of its periods that still exists in the new timeline.
            int newIndex = -1;
            for (int i = mediaTimeline.firstPeriodIndex; i <= mediaTimeline.lastPeriodIndex; i++) {
                int periodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
                if (periodIndex != -1) {
                    newIndex = newTimeline.getPeriod(periodIndex, this.holder.period, false).windowIndex;
                    break;
                }
            }
            index = newIndex;
        }
        this.windowIndex = index;
        // Valid only with a mapped window and, for ad trackers, when the ad's period uid still
        // exists in the new timeline.
        if (index != -1 && ((mediaPeriodId = this.mediaPeriodId) == null || newTimeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1)) {
            result = true;
        }
        return result;
    }
}
