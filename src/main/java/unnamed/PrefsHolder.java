package unnamed;

import android.content.SharedPreferences;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsHolder {

    public final SharedPreferences prefs;

    public final Set<String> keys;

    public PrefsHolder(final SharedPreferences prefs, final Set<String> keys) {
        // prefs goes through the null check first. keys is stored without any check.
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.keys = keys;
    }
}
