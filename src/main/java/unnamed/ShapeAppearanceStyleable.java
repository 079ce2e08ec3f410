/*
 * Exposes the app's MaterialCalendarItem styleable as plain static fields: the int array lists the
 * attribute ids, and each int constant is the index of one attribute inside that array. Code reads
 * a styled item by passing the array to obtainStyledAttributes and then the matching index
 * constant to a TypedArray getter. The values are copied from R when the class loads, so they
 * always match the app's own resource table.
 */
package unnamed;

import com.belvevio.global.R;

/** The app R's styleable resources under the name the decompile gave them. */
public final class ShapeAppearanceStyleable {
    public static final int[] MaterialCalendarItem = R.styleable.MaterialCalendarItem;
    public static final int MaterialCalendarItem_android_insetBottom = R.styleable.MaterialCalendarItem_android_insetBottom;
    public static final int MaterialCalendarItem_android_insetLeft = R.styleable.MaterialCalendarItem_android_insetLeft;
    public static final int MaterialCalendarItem_android_insetRight = R.styleable.MaterialCalendarItem_android_insetRight;
    public static final int MaterialCalendarItem_android_insetTop = R.styleable.MaterialCalendarItem_android_insetTop;
    public static final int MaterialCalendarItem_itemFillColor = R.styleable.MaterialCalendarItem_itemFillColor;
    public static final int MaterialCalendarItem_itemShapeAppearance = R.styleable.MaterialCalendarItem_itemShapeAppearance;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay;
    public static final int MaterialCalendarItem_itemStrokeColor = R.styleable.MaterialCalendarItem_itemStrokeColor;
    public static final int MaterialCalendarItem_itemStrokeWidth = R.styleable.MaterialCalendarItem_itemStrokeWidth;
    public static final int MaterialCalendarItem_itemTextColor = R.styleable.MaterialCalendarItem_itemTextColor;
}
