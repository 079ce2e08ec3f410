/*
 * Dismissal of a plugins screen dialog (written from ActionClickListener; kind 3): the screen
 * forgets the dialog when it is still the one it tracks.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.belvevio.global.PluginsActivity;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final int kind;
    public final PluginsActivity activity;
    public final Dialog dialog;

    public DismissCallback(int kind, PluginsActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.activeDialog == this.dialog) {
            this.activity.activeDialog = null;
        }
    }
}
