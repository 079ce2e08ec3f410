/*
 * Connects window-inset changes and hide events to a TransientBar. New insets update its bottom,
 * left and right extra insets and recompute its margins. Hiding makes the view GONE and notifies
 * the owner with 0.
 */
package unnamed;

import android.view.View;

public final class InsetsApplier implements ChangeListener {
    public final TransientBar owner;

    public InsetsApplier(TransientBar snackbar) {
        this.owner = snackbar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.owner.extraBottomInset = insets.getBottom();
        this.owner.extraLeftInset = insets.getLeft();
        this.owner.extraRightInset = insets.getRight();
        this.owner.updateMargins();
        return insets;
    }

    public void hideAndDismiss(View view) {
        if (view.getParent() != null) {
            // 8 is View.GONE; a view with no parent keeps its visibility.
            view.setVisibility(8);
        }
        this.owner.onViewHidden(0);
    }
}
