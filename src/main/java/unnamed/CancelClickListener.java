/*
 * Stops the DLNA device search, reports the dismissal through the callback unless the shared flag
 * is already set, and then closes the dialog. The search is stopped before the callback runs.
 */
package unnamed;

// DLNA picker (showDlnaPicker): the cancel button stops the search, reports the close once and
// closes the dialog.
import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    /**
     * A one-element array, so other code holding the same array can see the flag. Once it is true,
     * onDismiss is never called again.
     */
    public final boolean[] fired;
    public final SupportManager manager;
    public final DlnaPickerCallback callback;
    public final Dialog dialog;
    public final int kind;

    public CancelClickListener(boolean[] fired, SupportManager manager, DlnaPickerCallback callback, Dialog dialog, int kind) {
        this.fired = fired;
        this.manager = manager;
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        manager.stop();
        if (!fired[0]) {
            fired[0] = true;
            callback.onDismiss();
        }
        // Any error from dismissing is swallowed, so the click cannot throw after the search has
        // stopped.
        try {
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
    }
}
