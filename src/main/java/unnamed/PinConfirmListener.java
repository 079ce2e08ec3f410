/*
 * Second step of setting the adult PIN in settings. It joins the four boxes, checks the length and
 * then the match against firstPin from the first step. Only then does it save through AccessGuard,
 * close the dialog and reload the settings to show the new PIN. On either error the dialog stays
 * open, and showPinError reports it with the four boxes passed along.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvevio.global.R;
import com.belvevio.global.fragments.AdultSettingsFragment;

/**
 * Accept button of the adult settings' confirm-PIN dialog: the second entry must have four digits
 * and match the first; then the PIN is saved and the settings reload.
 */
public final class PinConfirmListener implements View.OnClickListener {
    public final AdultSettingsFragment fragment;
    public final EditText pin1;
    public final EditText pin2;
    public final EditText pin3;
    public final EditText pin4;
    public final String firstPin;
    public final TextView errorView;
    public final Context context;
    public final boolean isNewPin;
    public final Dialog dialog;

    public PinConfirmListener(AdultSettingsFragment fragment, EditText pin1, EditText pin2, EditText pin3, EditText pin4, String firstPin, TextView errorView, Context context, boolean isNewPin, Dialog dialog) {
        this.fragment = fragment;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.firstPin = firstPin;
        this.errorView = errorView;
        this.context = context;
        this.isNewPin = isNewPin;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String pin = AdultSettingsFragment.readPin(pin1, pin2, pin3, pin4);
        // Length is checked before the match, so an incomplete entry gets the invalid message
        // rather than the mismatch one.
        if (pin.length() != 4) {
            fragment.showPinError(errorView, context.getString(R.string.adult_mode_pin_invalid), pin1, pin2, pin3, pin4);
            return;
        }
        if (!pin.equals(firstPin)) {
            fragment.showPinError(errorView, context.getString(R.string.adult_mode_pin_mismatch), pin1, pin2, pin3, pin4);
            return;
        }
        // The PIN is saved only after both checks pass, so a failed confirmation never changes the
        // stored PIN.
        AccessGuard.savePin(context, pin);
        dialog.dismiss();
        // The reload comes after the save, so the settings are read with the new PIN already
        // stored.
        fragment.loadSettings();
        Toast.makeText(context, R.string.adult_mode_pin_saved, Toast.LENGTH_SHORT).show();
    }
}
