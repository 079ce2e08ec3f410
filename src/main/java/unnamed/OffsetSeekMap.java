/*
 * Serves seek points from one SeekMap with their byte positions shifted by a TimeShift's offset.
 * The superclass is handed a separate map, forwardedSeekMap.
 */
package unnamed;

/**
 * {@link SeekMap} in which the positions of seek points are offset by a {@link TimeShift}.
 */
public final class OffsetSeekMap extends ForwardingSeekMap {

    public final TimeShift timeShift;
    public final SeekMap seekMap;

    /**
     * Creates the seek map.
     *
     * @param outerTimeShift   The {@link TimeShift} whose offset is added to each seek point of
     *                         {@link OffsetSeekMap#seekMap}.
     * @param forwardedSeekMap The {@link SeekMap} passed to the forwarding superclass.
     * @param innerSeekMap     The {@link SeekMap} whose seek points are offset.
     */
    public OffsetSeekMap(
        TimeShift outerTimeShift, SeekMap forwardedSeekMap, SeekMap innerSeekMap) {
        super(forwardedSeekMap);
        this.timeShift = outerTimeShift;
        this.seekMap = innerSeekMap;
    }

    /**
     * Times are kept and only positions move, and the offset is read on every call. An offset of
     * 1000 turns a point at position 500 into 1500.
     */
    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        SeekPoints seekPoints = seekMap.getSeekPoints(timeUs);
        return new SeekPoints(
            new SeekPoint(
                seekPoints.first.timeUs,
                seekPoints.first.position + timeShift.offset),
            new SeekPoint(
                seekPoints.second.timeUs,
                seekPoints.second.position + timeShift.offset));
    }
}
