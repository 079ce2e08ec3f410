/*
 * Clears CastRemoteActivity's confirmDialog when that dialog is dismissed, so the activity stops
 * holding a closed dialog. The identity check leaves a newer dialog already in the field
 * untouched.
 */
package unnamed;

// Dismiss listener of CastRemoteActivity's confirm dialog: forgets the dialog.
import android.content.DialogInterface;

import com.belvevio.global.CastRemoteActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CastRemoteActivity activity;
    public final int kind;

    public DialogDismissListener(CastRemoteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.confirmDialog == dialog) activity.confirmDialog = null;
    }
}
