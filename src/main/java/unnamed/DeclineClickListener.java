// "Decline" buttons of the blocked-app dialogs, by kind: 1 = EventDeportActivity closes (the app
// cannot be used while a sniffer is installed). HomeFragment's PIN dialog uses its own constructor.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DeclineClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DeclineClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Dialog dialog;
    public boolean firstTime;

    /**
     * HomeFragment's PIN dialog (kind 2): on first use the button cancels the setup; afterwards it
     * is "forgot the PIN", which clears the stored PIN and opens the dialog again to set a new one.
     */
    public DeclineClickListener(com.belvevio.global.fragments.HomeFragment fragment, boolean firstTime, Dialog dialog) {
        this(fragment, 2);
        this.firstTime = firstTime;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((Activity) target).finishAffinity();
        } else if (kind == 2) {
            com.belvevio.global.fragments.HomeFragment fragment = (com.belvevio.global.fragments.HomeFragment) target;
            fragment.hideKeyboard(dialog);
            dialog.dismiss();
            if (firstTime || fragment.getContext() == null) {
                fragment.resetFirstSwitch();
            } else {
                AccessGuard.clearPin(fragment.getContext());
                fragment.requestAdultAccess();
            }
        }
    }
}
