/*
 * Holds nine final fields set once in the constructor, and defines equality and hashing field by
 * field over all nine. The class is final and equals requires the exact class, so only another
 * PlaybackPeriodInfo can match.
 */
package unnamed;

import java.util.Arrays;

public final class PlaybackPeriodInfo {
    public final Object uid;
    public final int windowIndex;
    public final Timeline3 timeline;
    public final Object manifest;
    public final int periodIndex;
    public final long startMs;
    public final long durationMs;
    public final int adGroupIndex;
    public final int adIndex;

    static {
        UrlBuilder.listOf(0, 1, 2, 3, 4);
        BundleUtil.keyFor(5);
        BundleUtil.keyFor(6);
    }

    public PlaybackPeriodInfo(Object uid, int windowIndex, Timeline3 timeline, Object manifest, int periodIndex, long startMs, long durationMs, int adGroupIndex, int adIndex) {
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.timeline = timeline;
        this.manifest = manifest;
        this.periodIndex = periodIndex;
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null) {
            Class clazz = o.getClass();
            if (PlaybackPeriodInfo.class == clazz) {
                PlaybackPeriodInfo other = (PlaybackPeriodInfo) o;
                // The six int and long fields are compared first, so a mismatch among them returns
                // before any of the three object comparisons through AppUtils2.equalsSafe.
                if (windowIndex == other.windowIndex && periodIndex == other.periodIndex && startMs == other.startMs && durationMs == other.durationMs && adGroupIndex == other.adGroupIndex && adIndex == other.adIndex && AppUtils2.equalsSafe(this.timeline, other.timeline) && AppUtils2.equalsSafe(uid, other.uid) && AppUtils2.equalsSafe(manifest, other.manifest)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Boxes each field into a nine-slot array in a fixed order. Arrays.hashCode folds the
        // slots as 31 * result + element hash, starting from 1, with null slots counting as 0, so
        // reordering the slots changes every hash.
        Object[] values = new Object[9];
        Integer windowIndexBox = (Integer) windowIndex;
        Integer periodIndexBox = (Integer) periodIndex;
        Long startMsBox = startMs;
        Long durationMsBox = durationMs;
        Integer adGroupIndexBox = (Integer) adGroupIndex;
        Integer adIndexBox = (Integer) adIndex;
        values[0] = uid;
        values[1] = windowIndexBox;
        values[2] = timeline;
        values[3] = manifest;
        values[4] = periodIndexBox;
        values[5] = startMsBox;
        values[6] = durationMsBox;
        values[7] = adGroupIndexBox;
        values[8] = adIndexBox;
        return Arrays.hashCode(values);
    }
}
