/*
 * Installed as a show listener because a dialog's buttons exist only once it is shown. It replaces
 * both button handlers, so the dialog closes only when this code dismisses it. The positive
 * handler reads the chosen row from the activity that built the dialog and passes that option to
 * the activity's play method.
 */
package unnamed;

// Show listener of the quality dialogs: "Seleccionar" plays the checked quality (1 = DetailsMovieActivity), "Cancelar" closes.
import android.app.Activity;
import android.content.DialogInterface;

import android.app.AlertDialog;

import com.belvevio.global.DetailsMovieActivity;

public final class QualityDialogShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;
    public final AlertDialog dialog;
    public final String castMode;
    public final int kind;

    public QualityDialogShowListener(Activity activity, AlertDialog dialog, String castMode, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.castMode = castMode;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.dismiss());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (kind == 1) {
                DetailsMovieActivity a = (DetailsMovieActivity) activity;
                // On the movie screen the choice is the list view's checked row, or -1 with
                // nothing checked or no list.
                int index = dialog.getListView() == null ? -1 : dialog.getListView().getCheckedItemPosition();
                // An invalid row leaves the dialog open so another quality can be picked.
                if (index < 0 || a.qualityOptions == null || index >= a.qualityOptions.size()) return;
                dialog.dismiss();
                DetailsMovieActivity.playExtractedUrl(a, a.qualityOptions.get(index), castMode, null);
            } else if (activity instanceof com.belvevio.global.DetailsAdultActivity) {
                // The adult details (kind 0) play the row QualityChoiceListener checked.
                com.belvevio.global.DetailsAdultActivity a = (com.belvevio.global.DetailsAdultActivity) activity;
                // The adult screen reads the row from selectedPosition, not from the list's check
                // state.
                int index = a.selectedPosition;
                if (index < 0 || a.qualityOptions == null || index >= a.qualityOptions.size()) return;
                dialog.dismiss();
                com.belvevio.global.DetailsAdultActivity.onQualitySelected(a, (ExtractedUrl) a.qualityOptions.get(index), castMode, a.streamType);
            } else {
                // Any other activity only closes the dialog.
                dialog.dismiss();
            }
        });
    }
}
