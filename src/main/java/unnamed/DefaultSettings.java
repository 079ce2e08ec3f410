/*
 * A fixed SettingsBase that reports itself as always enabled, resolves no class for any name, and
 * builds a new, empty parameter map on each call. Its name is whatever StringFog.decrypt returns
 * for the arguments shown.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class DefaultSettings extends SettingsBase {
    public DefaultSettings(String str) {
        super(str);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Class resolveClass(String str) {
        // Every name, including null, resolves to null.
        return null;
    }

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final HashMap createParams() {
        return new HashMap();
    }
}
