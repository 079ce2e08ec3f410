/*
 * Immutable set of track selection flags, per-renderer selection overrides and renderer disabled
 * flags, taken field by field from a ParametersBuilder on top of the base parameters. buildUpon
 * goes the other way and seeds a new builder from this instance, so changes follow a build,
 * modify, rebuild cycle. equals and hashCode give value semantics. DEFAULT is built once at class
 * load from an untouched builder.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ExoTrackSelectionParameters extends BaseTrackSelectionParameters {
    public final boolean allowMultipleAdaptiveSelections;
    public final boolean forceHighestSupportedBitrate;
    public final boolean forceLowestBitrate;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final boolean allowVideoNonSeamlessAdaptiveness;
    public final boolean allowAudioNonSeamlessAdaptiveness;
    /**
     * Sparse map from renderer index to a Map keyed by TrackGroupKey; it is the builder's own
     * instance and is not copied here.
     */
    public final SparseArray selectionOverrides;
    /**
     * Keyed by renderer index; equals looks only at which keys are present.
     */
    public final SparseBooleanArray rendererDisabledFlags;

    /**
     * Built from a fresh builder, so it carries whatever values the builder starts with.
     */
    public static final ExoTrackSelectionParameters DEFAULT;

    static {
        ParametersBuilder builder = new ParametersBuilder();
        DEFAULT = new ExoTrackSelectionParameters(builder);
        // Field keys 1000 to 1018.
        FieldKeys.register(1000, 1001, 1002, 1003, 1004);
        FieldKeys.register(1005, 1006, 1007, 1008, 1009);
        FieldKeys.register(1010, 1011, 1012, 1013, 1014);
        // Keys 1015 to 1018 go through MediaUtil.keyFor one at a time rather than through
        // FieldKeys.register, and the returned values are discarded.
        MediaUtil.keyFor(1015);
        MediaUtil.keyFor(1016);
        MediaUtil.keyFor(1017);
        MediaUtil.keyFor(1018);
    }

    public ExoTrackSelectionParameters(ParametersBuilder builder) {
        // The base class reads its own fields from the same builder first; only the subclass
        // fields are read below.
        super(builder);
        forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
        forceLowestBitrate = builder.forceLowestBitrate;
        allowVideoMixedMimeTypeAdaptiveness = builder.allowVideoMixedMimeTypeAdaptiveness;
        allowAudioMixedMimeTypeAdaptiveness = builder.allowAudioMixedMimeTypeAdaptiveness;
        allowMultipleAdaptiveSelections = builder.allowMultipleAdaptiveSelections;
        allowVideoNonSeamlessAdaptiveness = builder.allowVideoNonSeamlessAdaptiveness;
        allowAudioNonSeamlessAdaptiveness = builder.allowAudioNonSeamlessAdaptiveness;
        selectionOverrides = builder.selectionOverrides;
        rendererDisabledFlags = builder.rendererDisabledFlags;
    }

    @Override
    public final ParametersBuilderBase buildUpon() {
        return new ParametersBuilder(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match plus super.equals means the base fields must match before any
        // subclass field is compared.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        ExoTrackSelectionParameters other = (ExoTrackSelectionParameters) obj;

        // The cheap boolean comparisons run first, so a mismatch exits before the sparse arrays
        // are walked.
        if (forceHighestSupportedBitrate != other.forceHighestSupportedBitrate
                || forceLowestBitrate != other.forceLowestBitrate
                || allowVideoMixedMimeTypeAdaptiveness != other.allowVideoMixedMimeTypeAdaptiveness
                || allowAudioMixedMimeTypeAdaptiveness != other.allowAudioMixedMimeTypeAdaptiveness
                || allowMultipleAdaptiveSelections != other.allowMultipleAdaptiveSelections
                || allowVideoNonSeamlessAdaptiveness != other.allowVideoNonSeamlessAdaptiveness
                || allowAudioNonSeamlessAdaptiveness != other.allowAudioNonSeamlessAdaptiveness) {
            return false;
        }

        SparseBooleanArray otherRendererDisabledFlags = other.rendererDisabledFlags;
        SparseBooleanArray rendererDisabledFlags = this.rendererDisabledFlags;
        int rendererDisabledFlagsSize = rendererDisabledFlags.size();
        // Equal sizes plus every key of this array being found in the other means the two key sets
        // are equal; the stored boolean values are not compared.
        if (otherRendererDisabledFlags.size() != rendererDisabledFlagsSize) {
            return false;
        }

        for (int indexInThis = 0; indexInThis < rendererDisabledFlagsSize; indexInThis++) {
            int key = rendererDisabledFlags.keyAt(indexInThis);
            if (otherRendererDisabledFlags.indexOfKey(key) < 0) {
                return false;
            }
        }
        SparseArray otherSelectionOverrides = other.selectionOverrides;
        SparseArray selectionOverrides = this.selectionOverrides;
        int selectionOverridesSize = selectionOverrides.size();
        if (otherSelectionOverrides.size() != selectionOverridesSize) {
            return false;
        }
        // Compare selection overrides.
        for (int indexInThis = 0; indexInThis < selectionOverridesSize; indexInThis++) {
            // Looks up by key, so the matching value's index in the other array can differ from
            // indexInThis.
            int indexInOther = otherSelectionOverrides.indexOfKey(selectionOverrides.keyAt(indexInThis));
            if (indexInOther < 0) {
                return false;
            }

            Map thisOverrides = (Map) selectionOverrides.valueAt(indexInThis);
            Map otherOverrides = (Map) otherSelectionOverrides.valueAt(indexInOther);
            int overridesSize = thisOverrides.size();
            // Same size plus every entry of this map being present with an equal value in the
            // other means both maps hold the same entries; Objects.equals lets null values match
            // each other.
            if (otherOverrides.size() != overridesSize) {
                return false;
            }
            for (Map.Entry override : (Set<Map.Entry>) thisOverrides.entrySet()) {
                TrackGroupKey key = (TrackGroupKey) override.getKey();
                if (!otherOverrides.containsKey(key)
                        || !Objects.equals(override.getValue(), otherOverrides.get(key))) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the seven boolean flags into the base hash. Overrides and disabled flags are left
        // out, which still gives equal objects equal hashes because equals checks them on top of
        // these flags. For example, with super.hashCode() 0 and all flags false, the first step
        // gives 31 and each later step only multiplies.
        int result = super.hashCode() + 31;
        result = 31 * result + (forceHighestSupportedBitrate ? 1 : 0);
        result = 961 * result + (forceLowestBitrate ? 1 : 0);
        result = 961 * result + (allowVideoMixedMimeTypeAdaptiveness ? 1 : 0);
        result = 28629151 * result + (allowAudioMixedMimeTypeAdaptiveness ? 1 : 0);
        result = 31 * result + (allowMultipleAdaptiveSelections ? 1 : 0);
        result = 31 * result + (allowVideoNonSeamlessAdaptiveness ? 1 : 0);
        result = 961 * result + (allowAudioNonSeamlessAdaptiveness ? 1 : 0);
        return result * 31;
    }
}
