/*
 * Click listener that dismisses the AlertDialog it was built with. The index selects a switch
 * branch, but every branch, including default, calls dismiss, so any index value gives the same
 * result.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    /**
     * Only chooses a switch branch in onClick; nothing else reads it.
     */
    public final int index;

    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                this.dialog.dismiss();
            }
            break;
            case 1: {
                this.dialog.dismiss();
            }
            break;
            case 2:
            case 3: {
                this.dialog.dismiss();
            }
            break;
            case 4:
            case 5:
            case 6:
                this.dialog.dismiss();
                break;
            default: {
                this.dialog.dismiss();
            }
            break;
        }
    }
}
