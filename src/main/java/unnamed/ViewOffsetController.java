/*
 * Keeps a view at its recorded layout position, moved down by topOffset, by applying relative
 * shifts to the view's current edges.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetController {
    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int topOffset;

    public ViewOffsetController(View view) {
        this.view = view;
    }

    // Moves the view back to its layout position, shifted down by the top offset.
    public final void applyOffsets() {
        // Shifts are relative to where the view is now. For example, with layoutTop 100, a current
        // top of 120 and topOffset 30, the view moves 30 − 20 = 10, so its top ends at 130.
        this.view.offsetTopAndBottom(topOffset - (this.view.getTop() - this.layoutTop));
        this.view.offsetLeftAndRight(0 - (this.view.getLeft() - this.layoutLeft));
    }

    public final boolean setTopOffset(int topOffset) {
        // Returns true only when the offset actually changed; an equal value skips the relayout.
        if (this.topOffset != topOffset) {
            this.topOffset = topOffset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
