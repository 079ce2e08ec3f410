/*
 * Gate in front of adult mode on the home screen. The four boxes are joined by
 * HomeFragment.readPin and checked for length. The entry is then either stored as the new PIN or
 * compared with AccessGuard's stored one. Only a passing entry hides the keyboard, closes the
 * dialog and opens adult mode; errors keep the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvevio.global.fragments.HomeFragment;

/**
 * Accept button of the home screen's adult PIN dialog. The first time it stores the new
 * four-digit PIN; afterwards the entry must match the stored one. Either way adult mode then opens.
 */
public final class PinSubmitListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final EditText pin1;
    public final EditText pin2;
    public final EditText pin3;
    public final EditText pin4;
    public final TextView errorView;
    public final boolean isFirstTime;
    public final Dialog dialog;

    public PinSubmitListener(HomeFragment fragment, EditText pin1, EditText pin2, EditText pin3, EditText pin4, TextView errorView, boolean isFirstTime, Dialog dialog) {
        this.fragment = fragment;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.errorView = errorView;
        this.isFirstTime = isFirstTime;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String pin = HomeFragment.readPin(pin1, pin2, pin3, pin4);
        // The length check applies in both modes, so a first-time PIN must also be four
        // characters.
        if (pin.length() != 4) {
            fragment.showPinError(errorView, "Ingrese los 4 dígitos", pin1, pin2, pin3, pin4);
            return;
        }
        if (isFirstTime) {
            // On first use no comparison is made: whatever four characters were entered become the
            // stored PIN.
            AccessGuard.savePin(view.getContext(), pin);
        } else if (!pin.equals(AccessGuard.getPin(view.getContext()))) {
            // A wrong PIN clears all four boxes and moves focus to the first, so the next attempt
            // starts from an empty entry.
            pin1.setText("");
            pin2.setText("");
            pin3.setText("");
            pin4.setText("");
            fragment.showPinError(errorView, "Contraseña incorrecta", pin1, pin2, pin3, pin4);
            pin1.requestFocus();
            return;
        }
        // Reached both after saving a new PIN and after a match, so first use opens adult mode
        // straight away.
        fragment.hideKeyboard(dialog);
        dialog.dismiss();
        fragment.openAdultMode();
    }
}
