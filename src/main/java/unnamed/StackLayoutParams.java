/*
 * Margin layout parameters that also carry a column and an order value for each child view.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class StackLayoutParams extends ViewGroup.MarginLayoutParams {
    public int column;
    public int order;

    public StackLayoutParams(StackLayoutParams source) {
        // Copies the margins and order from source. column is not copied and stays 0.
        super((ViewGroup.MarginLayoutParams) source);
        this.order = 0;
        this.order = source.order;
    }

    public StackLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        // A plain ViewGroup.LayoutParams has no order, so order starts at 0.
        this.order = 0;
    }

    public StackLayoutParams(int width, int height) {
        super(width, height);
    }

    public StackLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
}
