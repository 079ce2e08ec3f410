/*
 * Closes a screen on click: kind 0 finishes an itemAdultActivity target, and any other kind
 * dismisses the dialog of a TopWeekFragment target.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.fragments.TopWeekFragment;
import com.belvevio.global.itemAdultActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The runtime type of target must match kind, or onClick throws ClassCastException.
     */
    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((itemAdultActivity) this.target).finish();
                break;
            default:
                ((TopWeekFragment) this.target).getDialog().dismiss();
                break;
        }
    }
}
