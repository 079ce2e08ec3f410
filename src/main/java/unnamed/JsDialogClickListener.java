/*
 * Dialog click listener that passes the page's JsResult, the dialog and the clicked button to one
 * of three static helpers, chosen by the action code fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final JsResult result;

    public JsDialogClickListener(JsResult result, int action) {
        this.action = action;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Codes 0 and 1 each pick their own helper; any other code, including negatives, falls to
        // the third.
        switch (this.action) {
            case 0:
                com.inmobi.media.bi.a(this.result, dialogInterface, which);
                return;
            case 1:
                com.inmobi.media.bi.b(this.result, dialogInterface, which);
                return;
            default:
                com.inmobi.media.bi.c(this.result, dialogInterface, which);
                return;
        }
    }
}
