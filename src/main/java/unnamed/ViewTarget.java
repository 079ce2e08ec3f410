/*
 * Computes a pixel dimension for the wrapped view from three integers, returning the first
 * positive result of subtracting the third from the second, then from the first. If neither is
 * positive, no layout is pending and the second argument is -2, it returns the larger side of the
 * default display, cached in a static field shared by every instance; otherwise it returns 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ViewTarget {
    public static Integer screenSize;
    public final ArrayList callbacks = new ArrayList<>();
    public LayoutListener request;
    public final View view;

    public ViewTarget(ImageView imageView) {
        this.view = imageView;
    }

    public final int getTargetDimension(int i, int i2, int i3) {
        // Example: i2=300, i3=20 returns 280; i2=10, i3=20 gives -10, so i is tried next.
        int i4 = i2 - i3;
        if (i4 > 0) {
            return i4;
        }
        i4 = i - i3;
        if (i4 > 0) {
            return i4;
        }
        View view = this.view;
        if (!view.isLayoutRequested()) {
            if (i2 == -2) {
                // The isLoggable result is discarded, so this call never changes the returned
                // value.
                Log.isLoggable("ViewTarget", 4);
                Context context = view.getContext();
                // Fall back to the largest screen dimension, computed once.
                if (screenSize == null) {
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    Checks.requireNonNull(windowManager, "Argument must not be null");
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    screenSize = Math.max(point.x, point.y);
                }
                return screenSize;
            }
        }
        // Reached when a layout is pending or the second argument is not -2.
        return 0;
    }
}
