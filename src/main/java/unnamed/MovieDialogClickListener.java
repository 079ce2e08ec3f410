/*
 * Click handler for a DetailsMovieActivity dialog that chooses between playback paths. Action 0
 * sets useExternalPlayer to true; any other value sets it to false and, when there is a single
 * server, releases the current player first. In both paths exactly one server plays immediately,
 * while zero or several servers open the server dialog. The dialog is dismissed last.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;

public final class MovieDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final DetailsMovieActivity activity;

    public final int action;

    public MovieDialogClickListener(
            DetailsMovieActivity activity,
                                    AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                // The flag is already set when playMovie or showServerDialog runs, so whichever
                // path follows can read the chosen player mode.
                activity.useExternalPlayer = true;
                DetailsMovieActivity detailsMovieActivity = this.activity;
                if (detailsMovieActivity.serverList.size() == 1) {
                    detailsMovieActivity.playMovie(detailsMovieActivity.serverList.get(0));
                } else {
                    this.activity.showServerDialog();
                }

                this.dialog.dismiss();
                break;
            }
            default: {
                activity.useExternalPlayer = false;
                DetailsMovieActivity detailsMovieActivity = this.activity;
                if (detailsMovieActivity.serverList.size() == 1) {
                    detailsMovieActivity.releasePlayer();
                    detailsMovieActivity.playMovie(detailsMovieActivity.serverList.get(0));
                } else {
                    this.activity.showServerDialog();
                }
                this.dialog.dismiss();
                break;
            }
        }
    }
}
