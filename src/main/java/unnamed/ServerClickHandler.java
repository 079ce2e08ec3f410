package unnamed;

// Server picked in one of TvDetailsActivity's server dialogs: kind 1 the title's list (plays the server), kind 2 the episode's
// list (plays the pending episode on it). The dialog closes either way.
import android.app.Dialog;

import com.belvevio.global.TvDetailsActivity;

public final class ServerClickHandler implements MovieLoadListener {
    public final TvDetailsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ServerClickHandler(TvDetailsActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onMovieSourceLoaded(VideoItem item) {
        TvDetailsActivity.dismissDialog(dialog);
        if (kind == 2) {
            TvDetailsActivity.playEpisodeServer(activity, item);
        } else {
            activity.playServer(item);
        }
    }

    @Override
    public void resumePlayback() {
        TvDetailsActivity.dismissDialog(dialog);
    }

    @Override
    public void setLink(String url) {
        activity.videoUrl = url;
    }
}
