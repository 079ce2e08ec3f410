/*
 * Mutable builder whose public fields collect cue text, alignment, position and sizing settings,
 * which build() passes in one fixed order to the RangeSource constructor. Float fields start at
 * -3.4028235E38F, the lowest finite float, and int fields at Integer.MIN_VALUE, as marker
 * defaults; bitmap, bitmapHeight and the window color fields are final and cannot be changed after
 * construction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

public final class CueBuilder {

    public float shearDegrees;
    public CharSequence text = null;
    public final Bitmap bitmap = null;
    public Layout.Alignment textAlignment = null;
    public Layout.Alignment multiRowAlignment = null;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38F;
    public float size = -3.4028235E38F;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public int verticalType;

    public CueBuilder() {
        bitmapHeight = -3.4028235E38F;
        windowColorSet = false;
        windowColor = -16777216;
        verticalType = Integer.MIN_VALUE;
    }

    public final RangeSource build() {
        // Arguments are positional, so their order must match RangeSource's constructor parameters
        // exactly; swapping two floats such as line and position would compile but misplace the
        // cue.
        return new RangeSource(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType,
                shearDegrees);
    }
}
