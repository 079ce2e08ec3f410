/*
 * Copies a view's four padding values once, at construction. Later padding changes on the view are
 * not reflected here.
 */
package unnamed;

import android.view.View;

public final class PaddingSnapshot {
    public final int left;
    public final int right;
    public final int bottom;
    public final int top;

    public PaddingSnapshot(View view) {
        this.left = view.getPaddingLeft();
        this.top = view.getPaddingTop();
        this.right = view.getPaddingRight();
        this.bottom = view.getPaddingBottom();
    }
}
