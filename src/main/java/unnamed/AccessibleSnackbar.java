/*
 * Builds a bottom bar on the Material base class from a parent view group and two content layouts,
 * then looks up the system AccessibilityManager through that parent's context and keeps it in a
 * public field.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class AccessibleSnackbar extends BaseTransientBottomBar {
    public static final int[] SNACKBAR_THEME_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;

    public AccessibleSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout snackbarContentLayout, SnackbarContentLayout snackbarContentLayout2) {
        super(context, viewGroup, snackbarContentLayout, snackbarContentLayout2);
        // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE, and the lookup runs only
        // after the base constructor has finished.
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService("accessibility");
    }
}
