/*
 * Click handler for a password dialog shown over HomeFragment. With resetMode set, it only calls
 * resetFirstSwitch and closes that dialog. Otherwise it builds a bottom dialog that asks for a
 * reset code in four numeric fields and wires its controls. In both branches the keyboard is
 * hidden for the original dialog before that dialog is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevio.global.R;
import com.belvevio.global.fragments.HomeFragment;

public final class PasswordResetClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final boolean resetMode;
    public final Dialog dialog;

    public PasswordResetClickListener(HomeFragment fragment, boolean resetMode, Dialog dialog) {
        this.fragment = fragment;
        this.resetMode = resetMode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        boolean resetMode = this.resetMode;
        Dialog dialog = this.dialog;
        if (resetMode) {
            fragment.hideKeyboard(dialog);
            fragment.resetFirstSwitch();
            dialog.dismiss();
        } else {
            Dialog resetDialog = new Dialog(fragment.context, R.style.BottomDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
            // so the order of these calls matters.
            resetDialog.requestWindowFeature(1);
            resetDialog.setContentView(R.layout.adult_dialog_forgot_pass);
            resetDialog.setCancelable(true);
            Window window = resetDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Copies the window's current attributes so that only size and placement change:
                // width -1 is MATCH_PARENT, height -2 is WRAP_CONTENT, and gravity 80 is
                // Gravity.BOTTOM, which pins the dialog to the bottom edge.
                params.copyFrom(window.getAttributes());
                params.width = -1;
                params.height = -2;
                window.setAttributes(params);
                window.setGravity(80);
                window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
            }

            TextView titleView = (TextView)resetDialog.findViewById(R.id.tvTitle);
            TextView messageView = (TextView)resetDialog.findViewById(R.id.snifertext);
            Button cancelButton = (Button)resetDialog.findViewById(R.id.bt_decline);
            Button acceptButton = (Button)resetDialog.findViewById(R.id.aceptar);
            LinearLayout telegramLayout = (LinearLayout)resetDialog.findViewById(R.id.getTelegram);
            EditText pin1 = (EditText)resetDialog.findViewById(R.id.etPassword1);
            EditText pin2 = (EditText)resetDialog.findViewById(R.id.etPassword2);
            EditText pin3 = (EditText)resetDialog.findViewById(R.id.etPassword3);
            EditText pin4 = (EditText)resetDialog.findViewById(R.id.etPassword4);
            TextView errorView = (TextView)resetDialog.findViewById(R.id.tvError);
            View closeView = resetDialog.findViewById(R.id.bt_close);
            // Every view must be found in the layout. If any one is missing, the new dialog is
            // dismissed without being shown and resetFirstSwitch is called, and the original
            // dialog still closes below.
            if (titleView != null && messageView != null && cancelButton != null && acceptButton != null && telegramLayout != null && pin1 != null && pin2 != null && pin3 != null && pin4 != null && errorView != null && closeView != null) {
               titleView.setText("Restablecer Contraseña");
               messageView.setText("Ingrese el código de restablecimiento que debes pedir en telegram");
               acceptButton.setText("Restablecer");
               cancelButton.setText("Cancelar");
               // Input type 2 is InputType.TYPE_CLASS_NUMBER, which gives each code field a
               // numeric keypad.
               pin1.setInputType(2);
               pin2.setInputType(2);
               pin3.setInputType(2);
               pin4.setInputType(2);
               HomeFragment.setupPinFields(pin1, pin2, pin3, pin4, errorView);
               // Posts a kind-10 TaskRunner, bound to the fragment and the first field, to run 100
               // ms later.
               pin1.postDelayed(new TaskRunner(10, fragment, pin1), 100L);
               // Each control gets a listener chosen by kind number: the close view dismisses with
               // kind 14, cancel uses CloseClickListener kind 2, and the Telegram row uses
               // BackButtonListener kind 15.
               closeView.setOnClickListener(new DismissDialogListener(resetDialog, 14));
               cancelButton.setOnClickListener(new CloseClickListener(fragment, resetDialog, 2));
               telegramLayout.setOnClickListener(new BackButtonListener(fragment, 15));
               resetDialog.show();
            } else {
               resetDialog.dismiss();
               fragment.resetFirstSwitch();
            }

            // Both inner paths reach this point, so the original dialog closes whether the reset
            // dialog was shown or abandoned.
            fragment.hideKeyboard(dialog);
            dialog.dismiss();
         }

    }

}
