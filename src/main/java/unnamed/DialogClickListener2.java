/*
 * Click handler for the buttons of a dialog raised from the movie details screen, with kind
 * picking the action. Every kind dismisses the dialog. It then finishes the activity, resumes
 * playback, or sends the current video URL to casting.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final DetailsMovieClickListener holder;
    public final Dialog dialog;

    public DialogClickListener2(DetailsMovieClickListener detailsMovieClickListener, Dialog dialog, int kind) {
        this.kind = kind;
        this.holder = detailsMovieClickListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DetailsMovieClickListener listener = this.holder;
                // getClass() throws NullPointerException if holder is null, before the dialog is
                // touched.
                listener.getClass();
                this.dialog.dismiss();
                listener.activity.finish();
                break;
            }
            case 1: {
                DetailsMovieClickListener listener = this.holder;
                listener.getClass();
                this.dialog.dismiss();
                SimpleExoPlayer player = listener.activity.player;
                // With no player yet, the dialog is still dismissed and playback is simply not
                // resumed.
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
                break;
            }
            default: {
                DetailsMovieActivity detailsMovieActivity = this.holder.activity;
                // Any kind other than 0 or 1 lands here; casting starts before the dialog is
                // dismissed, with the literal type "notype".
                detailsMovieActivity.castWithWebVideoCaster(detailsMovieActivity.videoUrl, "notype");
                this.dialog.dismiss();
                break;
            }
        }
    }
}
