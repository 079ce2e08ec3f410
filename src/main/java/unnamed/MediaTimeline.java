/*
 * Mutable description of one media window: its media item, live configuration, time values, period
 * range and flags. set writes every instance field, taking some values from its arguments and
 * resetting the rest to fixed defaults. equals and hashCode cover all fields except manifest. A
 * shared static placeholder item stands in whenever none is given, so mediaItem is non-null after
 * construction or a set call.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;

public final class MediaTimeline {
    public Object uid;
    public u52 mediaItem;
    public Object manifest;
    public q52 liveConfiguration;
    public long windowStartTimeMs;
    public long windowDurationUs;
    public long positionInFirstPeriodUs;
    public long defaultPositionUs;
    public long presentationStartTimeMs;
    public long presentationDurationMs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isPlaceholder;
    /**
     * A fresh Object used as the default uid by both the constructor and set.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    /**
     * Built once in the static block below and shared as the default mediaItem.
     */
    public static final u52 PLACEHOLDER_TIMELINE;

    public MediaTimeline() {
        uid = PLACEHOLDER_UID;
        mediaItem = PLACEHOLDER_TIMELINE;
    }

    public final boolean hasLiveConfiguration() {
        return liveConfiguration != null;
    }

    public final void set(u52 mediaItem, boolean isSeekable, boolean isDynamic,
                          q52 liveConfiguration, long presentationStartTimeMs, long presentationDurationMs) {
        this.uid = PLACEHOLDER_UID;
        // A null argument is replaced by the placeholder, so hashCode can call
        // mediaItem.hashCode() safely after set.
        this.mediaItem = mediaItem != null ? mediaItem : PLACEHOLDER_TIMELINE;
        if (mediaItem != null) {
            r52 localConfiguration = mediaItem.b;
        }
        this.manifest = null;
        // The same value, -9223372036854775807 (one above Long.MIN_VALUE), goes into the three
        // time fields that set does not take as arguments.
        this.windowStartTimeMs = -9223372036854775807L;
        this.windowDurationUs = -9223372036854775807L;
        this.defaultPositionUs = -9223372036854775807L;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.presentationDurationMs = presentationDurationMs;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.positionInFirstPeriodUs = 0L;
        // set always leaves isPlaceholder false; only a direct write to the public field changes
        // it.
        this.isPlaceholder = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !MediaTimeline.class.equals(obj.getClass())) {
            return false;
        }
        MediaTimeline other = (MediaTimeline) obj;
        // manifest is not compared, so objects differing only in manifest are equal; uid,
        // mediaItem and liveConfiguration go through b44.a, the rest through ==.
        return b44.a(uid, other.uid)
                && b44.a(mediaItem, other.mediaItem)
                && b44.a(liveConfiguration, other.liveConfiguration)
                && windowStartTimeMs == other.windowStartTimeMs
                && windowDurationUs == other.windowDurationUs
                && defaultPositionUs == other.defaultPositionUs
                && isSeekable == other.isSeekable
                && isDynamic == other.isDynamic
                && isPlaceholder == other.isPlaceholder
                && presentationStartTimeMs == other.presentationStartTimeMs
                && presentationDurationMs == other.presentationDurationMs
                && firstPeriodIndex == other.firstPeriodIndex
                && lastPeriodIndex == other.lastPeriodIndex
                && positionInFirstPeriodUs == other.positionInFirstPeriodUs;
    }

    @Override
    public final int hashCode() {
        // 217 is 7 * 31, a 31-based hash seeded with 7; uid and mediaItem are dereferenced, so
        // both must be non-null.
        int result = uid.hashCode() + 217;
        result = result * 31 + mediaItem.hashCode();
        // Multiplying by 961 (31 * 31) skips one step, as if a zero term stood between mediaItem
        // and liveConfiguration; a null liveConfiguration adds 0.
        result = result * 961 + (liveConfiguration == null ? 0 : liveConfiguration.hashCode());
        // Each long folds into an int by XOR-ing its high and low halves, as Long.hashCode does;
        // e.g. 0x8000000000000001 folds to 0x80000001.
        result = result * 31 + (int) (windowStartTimeMs ^ (windowStartTimeMs >>> 32));
        result = result * 31 + (int) (windowDurationUs ^ (windowDurationUs >>> 32));
        result = result * 31 + (int) (defaultPositionUs ^ (defaultPositionUs >>> 32));
        result = result * 31 + (isSeekable ? 1 : 0);
        result = result * 31 + (isDynamic ? 1 : 0);
        result = result * 31 + (isPlaceholder ? 1 : 0);
        result = result * 31 + (int) (presentationStartTimeMs ^ (presentationStartTimeMs >>> 32));
        result = result * 31 + (int) (presentationDurationMs ^ (presentationDurationMs >>> 32));
        result = result * 31 + firstPeriodIndex;
        result = result * 31 + lastPeriodIndex;
        result = result * 31 + (int) (positionInFirstPeriodUs ^ (positionInFirstPeriodUs >>> 32));
        return result;
    }

    static {
        u21 builder = new u21();
        ImmutableMap.h();
        ImmutableList.of();
        List emptyList = Collections.EMPTY_LIST;
        ImmutableList emptyImmutableList = ImmutableList.of();
        p52 liveBuilder = new p52();
        s52 emptyMetadata = s52.a;
        Uri uri = Uri.EMPTY;
        // The placeholder's local configuration is built from Uri.EMPTY with null and empty
        // arguments and the same time value as set uses.
        r52 localConfiguration = uri != null
                ? new r52(uri, null, null, emptyList, null, emptyImmutableList, -9223372036854775807L)
                : null;
        // The placeholder item combines that configuration with default builders, x52.y and s52.a
        // under a fixed id string.
        PLACEHOLDER_TIMELINE = new u52(
                "androidx.media3.common.Timeline",
                new o52(builder),
                localConfiguration,
                new q52(liveBuilder),
                x52.y,
                emptyMetadata);
        UrlBuilder.precompute(1, 2, 3, 4, 5);
        UrlBuilder.precompute(6, 7, 8, 9, 10);
        b44.y(11);
        b44.y(12);
        b44.y(13);
    }
}
