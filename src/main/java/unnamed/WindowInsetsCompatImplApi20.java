/*
 * Builds WindowInsetsCompat objects on API 20 by changing a platform WindowInsets instance. A new
 * builder starts from an empty instance. It is found by reflection, first from
 * WindowInsets.CONSUMED and then from the Rect constructor, and both results are cached in static
 * fields across all builders. replaceSystemInsets swaps in new system insets, setStableInsets
 * stores stable insets, and build wraps the instance and applies the type insets and stable insets
 * to the result.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsCompatImplApi20 extends WindowInsetsImplBase {
    /**
     * The static cache of WindowInsets.CONSUMED, looked up at most once for the whole process.
     */
    public static Field consumedField;
    /**
     * Set after the first lookup whether it succeeded or not, so a failed lookup is never
     * repeated.
     */
    public static boolean consumedFieldLoaded;
    /**
     * The cached WindowInsets(Rect) constructor, used when CONSUMED cannot be read.
     */
    public static Constructor insetsConstructor;
    public static boolean constructorLoaded;
    /**
     * Held here until build, because this API level's WindowInsets has no setter for stable
     * insets.
     */
    public Insets2 stableInsets;
    public WindowInsets windowInsets;

    public WindowInsetsCompatImplApi20() {
        // This may store null if neither reflective path works.
        this.windowInsets = loadConsumedInsets();
    }

    private static WindowInsets loadConsumedInsets() {
        if (!consumedFieldLoaded) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException unused) {
            }
            consumedFieldLoaded = true;
        }
        Field field = consumedField;
        if (field != null) {
            try {
                WindowInsets windowInsets = (WindowInsets) field.get(null);
                if (windowInsets != null) {
                    // A copy of the shared CONSUMED value is returned, so each builder has its own
                    // instance.
                    return new WindowInsets(windowInsets);
                }
            } catch (ReflectiveOperationException unused2) {
            }
        }
        if (!constructorLoaded) {
            try {
                insetsConstructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException unused3) {
            }
            constructorLoaded = true;
        }
        Constructor constructor2 = insetsConstructor;
        if (constructor2 != null) {
            try {
                // An empty Rect gives an instance with zero system insets on every side.
                return (WindowInsets) constructor2.newInstance(new Rect());
            } catch (ReflectiveOperationException unused4) {
            }
        }
        // With both paths failed, the builder carries no platform insets, and replaceSystemInsets
        // then does nothing.
        return null;
    }

    @Override
    public WindowInsetsCompat build() {
        WindowInsetsCompat windowInsetsCompatFromWindowInsets;
        applyInsetTypes();
        // A null view is passed, so the result wraps only the built insets.
        windowInsetsCompatFromWindowInsets = WindowInsetsCompat.fromWindowInsets(null, this.windowInsets);
        Insets2[] insets2Arr = this.typeInsets;
        InsetsBuilder insetsBuilder = windowInsetsCompatFromWindowInsets.impl;
        // The type insets and stable insets are set on the new object after wrapping, since the
        // platform instance cannot hold them.
        insetsBuilder.setOverriddenInsets(insets2Arr);
        insetsBuilder.setStableInsets(this.stableInsets);
        return windowInsetsCompatFromWindowInsets;
    }

    @Override
    public void setStableInsets(Insets2 insets2) {
        this.stableInsets = insets2;
    }

    @Override
    public void replaceSystemInsets(Insets2 insets2) {
        WindowInsets windowInsets = this.windowInsets;
        if (windowInsets != null) {
            // replaceSystemWindowInsets returns a new instance instead of changing this one, so
            // the field has to be reassigned.
            this.windowInsets = windowInsets.replaceSystemWindowInsets(insets2.left, insets2.top, insets2.right, insets2.bottom);
        }
    }

    public WindowInsetsCompatImplApi20(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        // Starts from the platform form of an existing WindowInsetsCompat, so its current values
        // are kept.
        this.windowInsets = windowInsetsCompat.toWindowInsets();
    }
}
