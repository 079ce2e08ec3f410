/*
 * Changes whether one of the app's components is enabled in the package manager, and writes a new
 * setting only when the requested state differs from the current one. Any failure is swallowed, so
 * callers never see an exception.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class ComponentEnabler {
    static {
        Logger2.tag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        try {
            final String className = clazz.getName();
            final int currentState = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, className));
            final boolean shouldBeEnabled = enabled;
            // Only an explicit ENABLED state counts as enabled, so both DEFAULT and DISABLED read
            // as false. For example, enabled=false on a component in DEFAULT state gives
            // isEnabled=false, so no write happens. enabled=true on the same component writes
            // ENABLED.
            final boolean isEnabled = currentState != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    && currentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (shouldBeEnabled == isEnabled) {
                Logger2.get().getClass();
            } else {
                // DONT_KILL_APP lets the setting change without stopping the running app process.
                context.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(context, clazz.getName()),
                        enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                Logger2.get().getClass();
            }
        } catch (final Exception e) {
            // This catches any exception from the lookup or the write, such as an unknown
            // component, so the method always returns normally.
            Logger2.get().getClass();
        }
    }
}
