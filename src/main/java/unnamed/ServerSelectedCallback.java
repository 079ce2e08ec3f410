/*
 * Of the MovieLoadListener callbacks, only onMovieSourceLoaded acts; resumePlayback and setLink do
 * nothing, and kind is stored but never read.
 */
package unnamed;

// Server picked in DetailsMovieActivity's server dialog (8): the dialog closes and the screen switches to that server.
import android.app.Dialog;

import com.belvevio.global.DetailsMovieActivity;

public final class ServerSelectedCallback implements MovieLoadListener {
    public final int kind;
    public final DetailsMovieActivity activity;
    public final Dialog dialog;

    public ServerSelectedCallback(int kind, DetailsMovieActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onMovieSourceLoaded(VideoItem item) {
        // The isShowing check lets a null or already closed dialog through without a dismiss call.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        DetailsMovieActivity.switchServer(activity, item);
    }

    @Override
    public void resumePlayback() {
    }

    @Override
    public void setLink(String url) {
    }
}
