package unnamed;

import android.view.View;

/** Requests insets again once the view is attached, then removes itself. */
 public final class InsetsApplyOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed before requesting insets, so it fires once per registration.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {}
}
