/*
 * Handles the accept button of a four-field PIN dialog for one of two settings screens, chosen by
 * which constructor built the listener. Both paths first reject input whose length is not exactly
 * four. In mode 0 the entry dialog closes and a confirmation dialog opens, and its accept button
 * carries the first PIN to PinConfirmListener. In mode 1 a new PIN likewise opens a confirmation
 * dialog handled by PinConfirmClickListener. An existing PIN is instead compared with
 * AccessGuard.getPin and, if it matches, MainAdultActivity opens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.AdultSettingsFragment;
import com.belvevio.global.fragments.SettingsFragment;

public final class PinClickListener implements View.OnClickListener {
    /**
     * The constructors set this to 0 or 1; onClick treats any value other than 0 as the
     * SettingsFragment path.
     */
    public final int mode;
    /**
     * Held as a plain Fragment and cast back in onClick according to mode, so mode and the
     * fragment's type must match.
     */
    public final Fragment fragment;
    public final EditText pin1;
    public final EditText pin2;
    public final EditText pin3;
    public final EditText pin4;
    public final TextView errorView;
    public final Context context;
    public final Dialog pinDialog;
    public final boolean isNewPin;

    public PinClickListener(AdultSettingsFragment fragment, EditText pin1, EditText pin2, EditText pin3, EditText pin4, TextView errorView, Context context, Dialog pinDialog, boolean isNewPin) {
        this.mode = 0;
        this.fragment = fragment;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.errorView = errorView;
        this.context = context;
        this.pinDialog = pinDialog;
        this.isNewPin = isNewPin;
    }

    /**
     * Here isNewPin comes before context and pinDialog, unlike in the first constructor.
     */
    public PinClickListener(SettingsFragment fragment, EditText pin1, EditText pin2, EditText pin3, EditText pin4, TextView errorView, boolean isNewPin, Context context, Dialog pinDialog) {
        this.mode = 1;
        this.fragment = fragment;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.errorView = errorView;
        this.isNewPin = isNewPin;
        this.context = context;
        this.pinDialog = pinDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                AdultSettingsFragment adultFragment = (AdultSettingsFragment) this.fragment;
                EditText[] pinFields = {this.pin1, this.pin2, this.pin3, this.pin4};
                String readPinFromFields = AdultSettingsFragment.readPin(pinFields);
                // Any length but four, including an empty string, keeps the dialog open and shows
                // the invalid-PIN message against the same four fields.
                if (readPinFromFields.length() != 4) {
                    adultFragment.showPinError(this.errorView, this.context.getString(R.string.adult_mode_pin_invalid), new EditText[]{this.pin1, this.pin2, this.pin3, this.pin4});
                } else {
                    // The entry dialog closes before the confirmation dialog is built. If the
                    // fragment has no context, the flow stops with neither dialog showing.
                    this.pinDialog.dismiss();
                    Context context = adultFragment.getContext();
                    if (context != null) {
                        EditText[] confirmFields = new EditText[4];
                        Dialog dialog = AdultSettingsFragment.createPinDialog(context);
                        TextView textView = (TextView) dialog.findViewById(R.id.tvTitle);
                        TextView textView2 = (TextView) dialog.findViewById(R.id.snifertext);
                        TextView textView3 = (TextView) dialog.findViewById(R.id.tvError);
                        Button declineButton = (Button) dialog.findViewById(R.id.bt_decline);
                        Button acceptButton = (Button) dialog.findViewById(R.id.aceptar);
                        confirmFields[0] = (EditText) dialog.findViewById(R.id.etPassword1);
                        confirmFields[1] = (EditText) dialog.findViewById(R.id.etPassword2);
                        confirmFields[2] = (EditText) dialog.findViewById(R.id.etPassword3);
                        confirmFields[3] = (EditText) dialog.findViewById(R.id.etPassword4);
                        textView.setText(R.string.adult_mode_pin_confirm_title);
                        textView2.setText(R.string.adult_mode_pin_confirm_body);
                        declineButton.setText(R.string.cancel);
                        acceptButton.setText(R.string.save);
                        // attachPinWatchers and the accept listener both use the same
                        // confirmFields array.
                        AdultSettingsFragment.attachPinWatchers(textView3, confirmFields);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 3));
                        declineButton.setOnClickListener(new DismissDialogListener(dialog, 4));
                        // The first PIN travels inside PinConfirmListener so the confirmation can
                        // be checked against it. isNewPin is passed along unchanged.
                        acceptButton.setOnClickListener(new PinConfirmListener(adultFragment, confirmFields[0], confirmFields[1], confirmFields[2], confirmFields[3], readPinFromFields, textView3, context, this.isNewPin, dialog));
                        // The dialog is shown only while the hosting activity exists and is not
                        // finishing.
                        if (adultFragment.getActivity() != null && !adultFragment.getActivity().isFinishing()) {
                            try {
                                dialog.show();
                            } catch (RuntimeException e) {
                                return;
                            }
                            // DelayedActionRunnable (kind 5) runs on the first confirmation field
                            // 120 ms after show() returns.
                            confirmFields[0].postDelayed(new DelayedActionRunnable(5, adultFragment, confirmFields[0]), 120L);
                        }
                    }
                }
                break;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                // concatPin joins the four fields. The same four-character rule as in mode 0
                // applies, but with a literal error message.
                String enteredPin = SettingsFragment.concatPin(this.pin1, this.pin2, this.pin3, this.pin4);
                if (enteredPin.length() != 4) {
                    SettingsFragment.showPinError(this.errorView, "Ingresa los 4 digitos", this.pin1, this.pin2, this.pin3, this.pin4);
                } else {
                    boolean newPin = this.isNewPin;
                    Context context2 = this.context;
                    Dialog dialog2 = this.pinDialog;
                    if (newPin) {
                        Dialog dialog3 = new Dialog(context2, R.style.BottomDialog);
                        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                        // setContentView.
                        dialog3.requestWindowFeature(1);
                        dialog3.setContentView(R.layout.adult_dialog);
                        dialog3.setCancelable(true);
                        // The dialog can be cancelled with back but not by a touch outside it.
                        dialog3.setCanceledOnTouchOutside(false);
                        TextView textView4 = (TextView) dialog3.findViewById(R.id.tvTitle);
                        TextView textView5 = (TextView) dialog3.findViewById(R.id.snifertext);
                        TextView textView6 = (TextView) dialog3.findViewById(R.id.tvError);
                        Button button = (Button) dialog3.findViewById(R.id.bt_decline);
                        Button button2 = (Button) dialog3.findViewById(R.id.aceptar);
                        EditText editText = (EditText) dialog3.findViewById(R.id.etPassword1);
                        EditText editText2 = (EditText) dialog3.findViewById(R.id.etPassword2);
                        EditText editText3 = (EditText) dialog3.findViewById(R.id.etPassword3);
                        EditText editText4 = (EditText) dialog3.findViewById(R.id.etPassword4);
                        View closeButton = dialog3.findViewById(R.id.bt_close);
                        // If any view is missing from the layout, the new dialog is dismissed and
                        // nothing else happens. The entry dialog then stays open with its fields
                        // still filled.
                        if (textView4 != null && textView5 != null && textView6 != null && button != null && button2 != null && editText != null && editText2 != null && editText3 != null && editText4 != null && closeButton != null) {
                            textView4.setText("Confirmar PIN +18");
                            textView5.setText("Vuelve a escribir el PIN para guardarlo.");
                            button.setText("Cancelar");
                            button2.setText("Confirmar");
                            SettingsFragment.setupPinFields(editText, editText2, editText3, editText4, textView6);
                            // Close and decline share DialogActionListener, with kinds 1 and 2.
                            // The confirm listener gets the first PIN together with both the new
                            // dialog and the entry dialog.
                            closeButton.setOnClickListener(new DialogActionListener(settingsFragment, context2, dialog3, 1));
                            button.setOnClickListener(new DialogActionListener(settingsFragment, context2, dialog3, 2));
                            button2.setOnClickListener(new PinConfirmClickListener(settingsFragment, editText, editText2, editText3, editText4, textView6, enteredPin, context2, dialog3, dialog2));
                            dialog3.show();
                            SettingsFragment.setupBottomDialog(dialog3);
                            editText.requestFocus();
                            // Focus moves to the first field at once. TimeoutRunnable (kind 12)
                            // then runs on that field 120 ms later.
                            editText.postDelayed(new TimeoutRunnable(12, context2, editText), 120L);
                        } else {
                            dialog3.dismiss();
                        }
                    } else if (enteredPin.equals(AccessGuard.getPin(context2))) {
                        // On a match the keyboard is hidden and the entry dialog dismissed before
                        // the fragment starts MainAdultActivity.
                        SettingsFragment.hideKeyboard(dialog2, context2);
                        dialog2.dismiss();
                        settingsFragment.startActivity(new Intent(context2, MainAdultActivity.class));
                    } else {
                        // On a mismatch all four fields are cleared, the error is shown and focus
                        // returns to the first field for another attempt.
                        this.pin1.setText("");
                        this.pin2.setText("");
                        this.pin3.setText("");
                        this.pin4.setText("");
                        SettingsFragment.showPinError(this.errorView, "PIN incorrecto", this.pin1, this.pin2, this.pin3, this.pin4);
                        this.pin1.requestFocus();
                    }
                }
                break;
        }
    }
}
