/*
 * Picks an insets animation implementation by API level and stores it in impl. Both branches
 * receive the same type mask, interpolator and duration.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class WindowAnimationCompat {
    public AnimationController impl;

    public WindowAnimationCompat(int typeMask, Interpolator interpolator, long duration) {
        // The platform WindowInsetsAnimation exists from API 30, so older releases fall back to
        // InsetsAnimationControllerLegacy.
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new NativeAnimationWrapper(InsetsHelper.newInsetsAnimation(typeMask, interpolator, duration));
        } else {
            this.impl = new InsetsAnimationControllerLegacy(typeMask, interpolator, duration);
        }
    }
}
