package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {

    /** Constant value for cos(45) to be used when calculating hypotenuse for the triangle edge shape*/
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));


    /**
     * Calculates the offset to keep the drawable in its content bounds (meaning it does not consider
     * stroke width).
     */
    // The result is 1.5 * size; when a dip is added, (1 - cos(45 degree)) * shadow is added to
    // accommodate for the hypotenuse of the curved corner.
    public static float scaleWithShadow(final float size, final float shadow, final boolean addDip) {
        if (addDip) {
            // Computed in double because of the cosine term, then narrowed back to float.
            return (float) (size * 1.5F + (1 - COS_45_DEGREES) * shadow);
        }

        return size * 1.5F;
    }

    /**
     * Same dip term without the 1.5 factor: size 10, shadow 4 gives 10 + (1 - 0.7071) * 4 ≈ 11.17.
     */
    public static float offsetWithShadow(final float size, final float shadow, final boolean addDip) {
        if (addDip) {
            return (float) (size + (1 - COS_45_DEGREES) * shadow);
        }

        return size;
    }
}
