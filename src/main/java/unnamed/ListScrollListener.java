/*
 * Scroll listener for a DropDownPopup's list that ignores scroll positions and reacts only when a
 * touch scroll starts, running the owner's resize task at once instead of waiting for its posted
 * run.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final DropDownPopup owner;

    public ListScrollListener(final DropDownPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(final AbsListView absListView,
                               final int n, final int n2, final int n3) {
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view,
                                           final int scrollState) {
        final DropDownPopup owner = this.owner;
        final ResizePopupRunnable resizer = owner.resizePopupRunnable;
        final PopupWindow popup = owner.popup;
        // On touch scrolling, resize the popup at once unless the input method is needed
        if (scrollState == 1) {
            if (popup.getInputMethodMode() == 2) {
                return;
            }
            // Without a content view nothing happens at all, so any posted resize stays queued.
            if (popup.getContentView() != null) {
                // Drops the posted copy of the resize task first so it does not run a second time
                // after this direct call.
                owner.handler.removeCallbacks(resizer);
                resizer.run();
            }
        }
    }
}
