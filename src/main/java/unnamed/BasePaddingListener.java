/*
 * Takes the view's padding from a PaddingSnapshot and adds the system bars' insets on each edge
 * whose flag is set. The bottom always keeps its base padding. The base is fixed, so repeated
 * inset passes never add up.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Adds the system bars' insets on the chosen edges to a view's original padding. */
public final class BasePaddingListener implements OnApplyWindowInsetsListener {
    public final PaddingSnapshot base;
    public final boolean left;
    public final boolean top;
    public final boolean right;

    public BasePaddingListener(PaddingSnapshot base, boolean left, boolean top, boolean right) {
        this.base = base;
        this.left = left;
        this.top = top;
        this.right = right;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // For example, a base top of 16 with a 24 px status bar and top set gives 40, and every
        // later pass still gives 40.
        view.setPadding(base.left + (left ? bars.left : 0), base.top + (top ? bars.top : 0),
                base.right + (right ? bars.right : 0), base.bottom);
        // The insets are returned unconsumed, so child views see them too.
        return insets;
    }
}
