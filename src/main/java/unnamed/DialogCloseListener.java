/*
 * Close button of a dialog (written from its callers: TvDetailsActivity's player choice dialogs,
 * the plugins screen's consent and settings dialogs): the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final DialogInterface dialog;
    public final int kind;

    public DialogCloseListener(DialogInterface dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
