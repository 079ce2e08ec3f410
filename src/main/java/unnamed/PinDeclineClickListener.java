// The second button of the settings' adult PIN dialog: on first use it cancels the setup;
// afterwards it is "forgot my PIN", which clears the stored PIN and opens the dialog again to
// create a new one.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belvevio.global.fragments.SettingsFragment;

public final class PinDeclineClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Context context;
    public final Dialog dialog;
    public final boolean firstTime;

    public PinDeclineClickListener(SettingsFragment fragment, Context context, Dialog dialog, boolean firstTime) {
        this.fragment = fragment;
        this.context = context;
        this.dialog = dialog;
        this.firstTime = firstTime;
    }

    @Override
    public void onClick(View view) {
        SettingsFragment.hideKeyboard(dialog, context);
        dialog.dismiss();
        if (!firstTime) {
            AccessGuard.clearPin(context);
            fragment.showAdultPinDialog(context);
        }
    }
}
