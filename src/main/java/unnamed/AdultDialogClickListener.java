/*
 * Handles a tap on one of a dialog's playback choices: mode 0 picks the in-app player and any
 * other mode the external player, recorded in the activity's externalPlayerMode flag. With exactly
 * one server item, playback starts at once; otherwise the server sheet opens so one can be chosen.
 * The dialog is dismissed in both cases.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.belvevio.global.DetailsAdultActivity;

import java.util.ArrayList;

public final class AdultDialogClickListener implements View.OnClickListener {

    public final DetailsAdultActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public AdultDialogClickListener(DetailsAdultActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch(mode) {
            case 0:
                activity.externalPlayerMode = false;
                if (activity.serverItems.size() == 1) {
                    // Only the in-app path releases the current player before starting the single
                    // item.
                    activity.releasePlayer();
                    activity.playMovie((VideoItem) activity.serverItems.get(0));
                } else {
                    activity.showServerSheet();
                }
                dialog.dismiss();
                break;
            default:
                activity.externalPlayerMode = true;
                if (activity.serverItems.size() == 1) {
                    activity.playMovie((VideoItem) activity.serverItems.get(0));
                } else {
                    activity.showServerSheet();
                }
                dialog.dismiss();
                break;
        }
    }

}
