/*
 * Decider that ignores every argument and returns the inherited enabled flag.
 */
package unnamed;

import android.view.View;

public final class ConstantDecider extends DeciderBase {
    @Override
    public final boolean isEnabled(float velocityPxPerSecond, long elapsedMs, ViewFloatStore propertyStorage, View view) {
        return this.enabled;
    }
}
