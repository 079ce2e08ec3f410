package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsHolder {

    public final SharedPreferences prefs;

    public final Set<String> keys;

    public PrefsHolder(final SharedPreferences prefs, final Set<String> keys) {
        // prefs goes through pn1.x first. keys is stored without any check.
        pn1.x(prefs, "prefs");
        this.prefs = prefs;
        this.keys = keys;
    }
}
