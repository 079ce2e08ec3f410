/*
 * Installs the button handlers only once the dialog is shown, because getButton returns the
 * buttons only then. Setting its own click listener on the positive button replaces AlertDialog's
 * automatic dismiss, so a bad choice leaves the dialog up. The negative button closes the dialog
 * and hides loadingText.
 */
package unnamed;

// TvDetailsActivity's quality dialog (kind 3): "Seleccionar" plays (or casts/downloads, per action) the checked quality;
// nothing checked keeps the dialog open.
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import android.app.AlertDialog;
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final TvDetailsActivity activity;
    public final AlertDialog dialog;
    public final String action;
    public final int kind;

    public DialogShowHandler(TvDetailsActivity activity, AlertDialog dialog, String action, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            int checked = dialog.getListView().getCheckedItemPosition();
            // getCheckedItemPosition gives -1 when no row is checked. The upper bound keeps the
            // get below in range: with 3 options, row 3 is refused.
            if (checked < 0 || checked >= activity.qualityOptions.size()) {
                Toast.makeText(activity, "Selecciona una calidad", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // Only a checked row inside the list reaches here, and its option is cast to
            // ExtractedUrl.
            TvDetailsActivity.playQuality(activity, (ExtractedUrl) activity.qualityOptions.get(checked), action, activity.serverType);
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            dialog.dismiss();
            activity.loadingText.setVisibility(View.GONE);
        });
    }
}
