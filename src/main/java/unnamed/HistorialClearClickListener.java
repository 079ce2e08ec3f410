/*
 * Handles the two buttons of the history screen, selected by kind. Kind 0 closes the activity. Any
 * other kind opens a bottom confirmation dialog for clearing the history. The dialog's cancel
 * button and confirm button get their own listeners, and the confirm listener gets both the
 * activity and the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvevio.global.HistorialActivity;
import com.belvevio.global.R;

public final class HistorialClearClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 closes the screen, and any other value asks to clear the
     * history.
     */
    public final int kind;
    public final HistorialActivity activity;

    public HistorialClearClickListener(HistorialActivity historialActivity, int i) {
        this.kind = i;
        this.activity = historialActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        HistorialActivity historialActivity = this.activity;
        switch (i) {
            case 0:
                historialActivity.finish();
                return;
            default:
                // No dialog is built for an activity that is finishing or already destroyed.
                if (historialActivity.isFinishing() || historialActivity.isDestroyed()) {
                    return;
                }
                Dialog dialog = new Dialog(historialActivity, R.style.BottomDialog);
                // 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_confirm_action);
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full
                    // width and its height fits its content.
                    window.setLayout(-1, -2);
                    // A transparent window background lets the layout's own background and shape
                    // show.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                TextView textView = (TextView) dialog.findViewById(R.id.confirm_title);
                TextView textView2 = (TextView) dialog.findViewById(R.id.confirm_message);
                Button button = (Button) dialog.findViewById(R.id.confirm_cancel);
                Button button2 = (Button) dialog.findViewById(R.id.confirm_accept);
                // The shared confirm layout is given its history-specific title, message and
                // accept label here.
                textView.setText(R.string.historial_clear_confirm_title);
                textView2.setText(R.string.historial_clear_confirm_message);
                button2.setText(R.string.historial_clear);
                button.setOnClickListener(new DismissDialogListener(dialog, 12));
                button2.setOnClickListener(new DispatchClickListener(15, historialActivity, dialog));
                dialog.show();
                return;
        }
    }
}
