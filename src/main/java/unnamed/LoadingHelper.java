/*
 * A modal loading dialog (written from its callers): init() builds it, show()/hide() toggle it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Call init() before show(). Until then the dialog is null and show() and hide() just return.
 * hide() dismisses only a dialog that is showing, so a second hide() does nothing.
 */
public final class LoadingHelper {
    public final Context context;
    public Dialog dialog;

    public LoadingHelper(Context context) {
        this.context = context;
    }

    public LoadingHelper init() {
        this.dialog = new Dialog(this.context);
        this.dialog.setContentView(new ProgressBar(this.context));
        // The dialog is not cancelable, so the back key does not close the spinner; only hide()
        // takes it away.
        this.dialog.setCancelable(false);
        // Returns this, so a caller can write new LoadingHelper(context).init().
        return this;
    }

    public void show() {
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    public void hide() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
