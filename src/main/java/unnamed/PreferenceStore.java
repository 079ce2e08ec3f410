package unnamed;

import android.content.SharedPreferences;

/** Holds the editor of a preferences file that a screen writes to step by step. */
public final class PreferenceStore {
    public SharedPreferences.Editor editor;

    public PreferenceStore() {
    }

    /** A store over the given preferences file (an SDK's start-up keeps one over the default file). */
    public PreferenceStore(SharedPreferences preferences) {
        this.editor = preferences.edit();
    }
}
