/*
 * Contract for one playable period: prepare it with a callback, select tracks into stream slots,
 * seek or adjust seek positions, discard buffer, read discontinuities and surface preparation
 * errors.
 */
package unnamed;

public interface MediaSourcePeriod extends PeriodBase {
    void discardBuffer(long positionUs);

    long readDiscontinuity();

    long seekToUs(long positionUs);

    long selectTracks(py0[] selections, boolean[] mayRetainStreamFlags,
            k93[] streams, boolean[] streamResetFlags, long positionUs);

    long adjustSeekPosition(long positionUs, ic3 seekParameters);

    void prepare(PeriodCallback callback, long positionUs);

    yw3 getTrackGroups();

    void maybeThrowPrepareError();
}
