/*
 * Seek map built from parallel arrays of byte positions and millisecond times; durationsUs holds
 * those ms times despite its name. It maps time to position and position to time by linear
 * interpolation between neighbouring entries. Both arrays must be sorted ascending and have the
 * same length.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatedSeekMap implements TimeSeeker {
    public final long[] positions;
    public final long[] durationsUs;

    public InterpolatedSeekMap(long[] positions, long[] timesMs, long durationUs) {
        this.positions = positions;
        this.durationsUs = timesMs;
        // When durationUs equals -9223372036854775807, the duration is the last time entry
        // converted from ms to µs, so timesMs must then be non-empty.
        this.getDurationUs = durationUs == -9223372036854775807L ? BundleUtil.msToUs(timesMs[timesMs.length - 1]) : durationUs;
    }

    public final long getDurationUs;

    public static Pair interpolate(long key, long[] keys, long[] values) {
        // The entry at index is the lower neighbour and the next entry is the upper one.
        int index = BundleUtil.binarySearchFloor(keys, key, true);
        long previousKey = keys[index];
        long previousValue = values[index];
        int nextIndex = index + 1;
        // Past the last entry, the stored key and value are returned, not the requested key.
        if (nextIndex == keys.length) {
            return Pair.create(previousKey, previousValue);
        }
        long nextKey = keys[nextIndex];
        // With keys {0, 1000}, values {0, 500} and key 400, the fraction is 0.4 and the value is
        // 0.4 * 500 = 200. Equal neighbouring keys give fraction 0, which avoids division by zero.
        long value = (long) ((nextKey == previousKey ? 0.0 : ((double) key - previousKey) / (nextKey - previousKey)) * (values[nextIndex] - previousValue)) + previousValue;
        return Pair.create(key, value);
    }

    @Override
    public final int getFirstSampleIndex() {
        return -2147483647;
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    @Override
    public final long getDurationUs() {
        return this.getDurationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // Time is clamped to [0, duration] and converted to ms before lookup, so seek precision is
        // one millisecond. Both returned seek points are the same point.
        Pair interpolate = interpolate(BundleUtil.usToMs(BundleUtil.clamp(timeUs, 0L, this.getDurationUs)), this.durationsUs, this.positions);
        SeekPoint seekPoint = new SeekPoint(BundleUtil.msToUs(((Long) interpolate.first).longValue()), ((Long) interpolate.second).longValue());
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getTimeUs(long position) {
        // The position is mapped to an ms time, then converted to µs.
        return BundleUtil.msToUs(((Long) interpolate(position, this.positions, this.durationsUs).second).longValue());
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
