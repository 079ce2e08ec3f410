/*
 * Builds settings either as a copy of a SettingsSnapshot or from defaults. The copying constructor
 * calls copyFrom, copies the seven flags, rebuilds tagsByKey with a new HashMap per key and clones
 * enabledFlags. Adding or removing entries here therefore leaves the snapshot's maps unchanged.
 * The no-argument constructor starts with empty collections and every flag set to true.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings builder that starts from a copy of the given settings, with every per-key map copied.
 */
public final class HashedSettings extends SettingsBuilder {
    public final SparseArray tagsByKey;
    public final SparseBooleanArray enabledFlags;

    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final boolean fourthOption;
    public final boolean fifthOption;
    public final boolean sixthOption;
    public final boolean seventhOption;

    public HashedSettings(SettingsSnapshot settings) {
        super(0);
        copyFrom(settings);
        this.firstOption = settings.firstOption;
        this.secondOption = settings.secondOption;
        this.thirdOption = settings.thirdOption;
        this.fourthOption = settings.fourthOption;
        this.fifthOption = settings.fifthOption;
        this.sixthOption = settings.sixthOption;
        this.seventhOption = settings.seventhOption;

        final SparseArray array = settings.tagsByKey;
        final SparseArray tmp = new SparseArray();
        for (int i = 0; i < array.size(); i++) {
            final int key = array.keyAt(i);
            // Every value in the snapshot's tagsByKey must be a Map. Any other type fails this
            // cast, and a null value makes the HashMap copy throw.
            final Map value = (Map) array.valueAt(i);
            tmp.put(key, new HashMap<>(value));
        }
        this.tagsByKey = tmp;
        this.enabledFlags = settings.enabledFlags.clone();
    }

    @Override
    public final SettingsBuilder withStrings(String[] ign) {
        super.withStrings(ign);
        return this;
    }

    /**
     * This acts on the inherited tags field, not on tagsByKey.
     */
    public final void removeTag(int key) {
        tags.remove(key);
    }

    public HashedSettings() {
        super();

        this.tagsByKey = new SparseArray();
        this.enabledFlags = new SparseBooleanArray();
        this.firstOption = true;
        this.secondOption = true;
        this.thirdOption = true;
        this.fourthOption = true;
        this.fifthOption = true;
        this.sixthOption = true;
        this.seventhOption = true;
    }
}
