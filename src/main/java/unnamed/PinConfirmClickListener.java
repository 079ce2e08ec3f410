/*
 * Handles the confirm button of a four-digit PIN dialog. It joins the four digit fields and checks
 * the result against pin. An entry that is too short, or that does not match, shows an error in
 * message and leaves both dialogs open. On a match it saves the PIN, hides the keyboard, closes
 * the PIN dialog and then its parent, and opens the adult main screen from the fragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.fragments.SettingsFragment;

public final class PinConfirmClickListener implements View.OnClickListener {
    public final Context context;
    public final EditText digit1;
    public final EditText digit2;
    public final EditText digit3;
    public final EditText digit4;
    public final SettingsFragment fragment;
    public final TextView message;
    public final Dialog parentDialog;
    public final Dialog pinDialog;
    /**
     * The value the entry must equal exactly. It is also the value that gets saved on success.
     */
    public final String pin;

    public PinConfirmClickListener(
            SettingsFragment fragment,
            EditText digit1,
            EditText digit2,
            EditText digit3,
            EditText digit4,
            TextView message,
            String pin,
            Context context,
            Dialog pinDialog,
            Dialog parentDialog) {
        this.fragment = fragment;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.message = message;
        this.pin = pin;
        this.context = context;
        this.pinDialog = pinDialog;
        this.parentDialog = parentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText digit1 = this.digit1;
        EditText digit2 = this.digit2;
        EditText digit3 = this.digit3;
        EditText digit4 = this.digit4;
        String enteredPin = SettingsFragment.concatPin(digit1, digit2, digit3, digit4);
        String pin = this.pin;
        Context context = this.context;
        // The length check comes before the comparison, so a partial entry gets the "4 digits"
        // prompt instead of the mismatch message. For example, three filled fields give "123" with
        // length 3, and the fields keep their text.
        if (enteredPin.length() != 4) {
            SettingsFragment.showPinError(
                    this.message,
                    "Ingresa los 4 digitos",
                    digit1,
                    digit2,
                    digit3,
                    digit4);
            return;
        }
        // On a mismatch all four fields are emptied and focus returns to the first one, so the
        // whole PIN is typed again.
        if (!pin.equals(enteredPin)) {
            digit1.setText("");
            digit2.setText("");
            digit3.setText("");
            digit4.setText("");
            SettingsFragment.showPinError(
                    this.message,
                    "Los PIN no coinciden",
                    digit1,
                    digit2,
                    digit3,
                    digit4);
            digit1.requestFocus();
            return;
        }
        // Saving this.pin is the same as saving the entry, since they were just found equal.
        AccessGuard.savePin(context, pin);
        // hideKeyboard receives the PIN dialog while it is still showing, before the dismiss calls
        // below.
        SettingsFragment.hideKeyboard(this.pinDialog, context);
        this.pinDialog.dismiss();
        this.parentDialog.dismiss();
        this.fragment.startActivity(new Intent(context, MainAdultActivity.class));
    }
}
