package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class AccessibleSnackbar extends BaseSnackbar {
    public static final int[] SNACKBAR_THEME_ATTRS = {AttrIds.snackbarButtonStyle, AttrIds.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;

    public AccessibleSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout snackbarContentLayout, SnackbarContentLayout snackbarContentLayout2) {
        super(context, viewGroup, snackbarContentLayout, snackbarContentLayout2);
        // The manager comes from the parent view's context, not from the context argument;
        // "accessibility" is Context.ACCESSIBILITY_SERVICE.
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService("accessibility");
    }
}
