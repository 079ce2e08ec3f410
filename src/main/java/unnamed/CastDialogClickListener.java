package unnamed;

// Buttons of DetailsMovieActivity's "transmit with Web Video Caster?" dialog: 0 close, 1 no (playback resumes), 2 yes (the
// stream goes to Web Video Caster).
import android.app.Dialog;
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;

public final class CastDialogClickListener implements View.OnClickListener {
    public final DetailsMovieClickListener owner;
    public final Dialog dialog;
    public final int kind;

    public CastDialogClickListener(DetailsMovieClickListener owner, Dialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        DetailsMovieActivity a = owner.activity;
        if (kind == 1) {
            a.resumePlayback();
        } else if (kind == 2) {
            a.castWithWebVideoCaster(a.videoUrl, a.movieTitle);
        }
    }
}
