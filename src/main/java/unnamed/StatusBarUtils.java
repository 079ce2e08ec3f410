// Status bar helpers of the screens with their own header: the bar's height and a layout padded
// below it.
package unnamed;

import android.content.Context;
import android.view.View;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Moves the layout's content below the status bar, keeping its other paddings. */
    public static void prepareLayout(View layout) {
        if (layout == null) return;
        layout.setPadding(layout.getPaddingLeft(), getStatusBarHeight(layout.getContext()),
                layout.getPaddingRight(), layout.getPaddingBottom());
    }
}
