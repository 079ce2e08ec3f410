package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog it was built with; the kind only tells the buttons apart. */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissDialogListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
