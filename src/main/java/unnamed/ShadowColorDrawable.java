/*
 * Holds the colours and paints for drawing a shadow from one base colour. The constructor sets
 * black as the base. setShadowColor then derives three colours from it through az.i with 68, 20
 * and 0 and loads the first into ambientPaint.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowColorDrawable {

        /**
         * These static arrays are shared by every instance, so filling them for one shadow changes
         * them for all the others.
         */
        public static final int[] gradientColors = new int[3];
        public static final float[] gradientStops = new float[]{0.0f, 0.5f, 1f};
        public static final int[] gradientColorsWithStart = new int[4];
        /**
         * Holds one more stop than gradientStops, starting with a repeated 0, to match the four
         * colours of gradientColorsWithStart.
         */
        public static final float[] gradientStopsWithStart = new float[]{
                0.0f, 0.0f, 0.5f, 1f};
        public final Path outlinePath = new Path();
        public final Paint transparentPaint = new Paint();
        public final Paint ambientPaint = new Paint();
        public final Paint blurPaint;
        public final Paint spotPaint;
        public int ambientColor;
        public int spotColor;
        public int tintColor;

        public ShadowColorDrawable() {
            // This can run before blurPaint exists because it touches only the colour fields and
            // ambientPaint, which the field initializers already created.
            setShadowColor(Color.BLACK);
            transparentPaint.setColor(Color.TRANSPARENT);
            blurPaint = new Paint(Paint.DITHER_FLAG);
            blurPaint.setStyle(Paint.Style.FILL);
            // spotPaint copies blurPaint's dither flag and fill style but is a separate Paint, so
            // later changes to one do not reach the other.
            spotPaint = new Paint(blurPaint);
        }

        public final void setShadowColor(int shadowColor) {
            ambientColor = az.i(shadowColor, 68);
            spotColor = az.i(shadowColor, 20);
            tintColor = az.i(shadowColor, 0);
            ambientPaint.setColor(ambientColor);
        }
    }
