/*
 * Computes one target dimension for a view. It uses the layout-param size minus padding if
 * positive, else the current view size minus padding. Failing both, wrap-content with no pending
 * layout gets the larger display dimension; anything else gets 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public final class ViewSizeDeterminer {

    public static Integer maxDisplayLength;
    public final ArrayList callbacks = new ArrayList();
    public final View view;
    public SizeLayoutListener request;

    public ViewSizeDeterminer(View view) {
        this.view = view;
    }

    public final int getDimension(int viewSize, int paramSize, int paddingSize) {
        // With param 300 and padding 20 the result is 280. Wrap-content (-2) is never positive
        // here, so it falls through.
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        View view = this.view;
        // Wrap-content without a pending layout falls back to the larger display dimension.
        if (!view.isLayoutRequested() && paramSize == -2) {
            Log.isLoggable("CustomViewTarget", 4);
            Context context = view.getContext();
            // maxDisplayLength is static, so it is computed once and shared by all instances.
            // Taking the larger side keeps it valid in either orientation; for a 1080x2340 display
            // it is 2340.
            if (maxDisplayLength == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                Preconditions2.checkNotNull(windowManager, "Argument must not be null");
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                maxDisplayLength = Math.max(point.x, point.y);
            }
            return maxDisplayLength.intValue();
        }
        // 0 means no usable size could be determined.
        return 0;
    }
}
