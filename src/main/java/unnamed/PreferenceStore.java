package unnamed;

import android.content.SharedPreferences;

/** Holds the editor of a preferences file that a screen writes to step by step. */
public final class PreferenceStore {
    public SharedPreferences.Editor editor;
}
