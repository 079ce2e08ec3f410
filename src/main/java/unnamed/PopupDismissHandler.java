/*
 * Relays a PopupWindow dismissal to its owner by calling onPopupDismissed, so the host learns the
 * popup closed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissHandler implements PopupWindow.OnDismissListener {
    public final PopupHost owner;

    public PopupDismissHandler(PopupHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.onPopupDismissed();
    }
}
