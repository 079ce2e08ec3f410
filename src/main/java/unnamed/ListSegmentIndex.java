/*
 * Segment index backed by an explicit list of segment URIs. The count is always the list size,
 * whatever period duration is passed, and isExplicit reports true. A sequence number maps to a
 * list index by subtracting firstSegmentNumber.
 */
package unnamed;

import java.util.List;

public final class ListSegmentIndex extends SegmentIndexBase {
    public final List segments;

    public ListSegmentIndex(
            SegmentUri initialization,
            long timescale,
            long presentationTimeOffset,
            long startNumber,
            long endNumber,
            List timeline,
            long segmentDuration,
            List segments,
            long duration,
            long timeShiftBufferDepthUs) {
        super(initialization, timescale, presentationTimeOffset, startNumber, endNumber, timeline, segmentDuration, duration, timeShiftBufferDepthUs);
        this.segments = segments;
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
        return this.segments.size();
    }

    @Override
    public SegmentUri getSegmentUri(RepresentationInfo representation, long sequenceNumber) {
        // With firstSegmentNumber 5, sequence number 7 reads index 2. A number outside the list
        // throws IndexOutOfBoundsException, and the difference is cast to int before the lookup.
        return (SegmentUri) this.segments.get((int) (sequenceNumber - this.firstSegmentNumber));
    }

    @Override
    public boolean isExplicit() {
        return true;
    }
}
