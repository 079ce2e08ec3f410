/*
 * Turns a chosen server into playback: both callbacks end in onMovieSourceLoaded. That method
 * closes the dialog if it is still showing, releases the current player and plays the item.
 * resumePlayback and setLink do nothing here.
 */
package unnamed;

import android.app.Dialog;

import com.belvevio.global.DetailsAdultActivity;

/** The adult details' server sheet (kind 7): the chosen server plays and the sheet closes. */
public final class DialogItemListener implements MovieLoadListener, ResultListener {
    public final int kind;
    public final DetailsAdultActivity activity;
    public final Dialog dialog;

    public DialogItemListener(int kind, DetailsAdultActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onMovieSourceLoaded(VideoItem item) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The earlier player is released before playMovie, so it is freed before the chosen item
        // starts.
        activity.releasePlayer();
        activity.playMovie(item);
    }

    @Override
    public void onServerSelected(VideoItem item) {
        onMovieSourceLoaded(item);
    }

    @Override
    public void resumePlayback() {
    }

    @Override
    public void setLink(String url) {
    }
}
