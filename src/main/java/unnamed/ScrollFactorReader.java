/*
 * Static helpers that return a ViewConfiguration's scaled horizontal and vertical scroll factors;
 * the class holds no state.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFactorReader {
    public static float getHorizontalScrollFactor(ViewConfiguration config) {
        return config.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration config) {
        return config.getScaledVerticalScrollFactor();
    }
}
