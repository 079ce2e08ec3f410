package unnamed;

// "App player" in TvDetailsActivity's episode player dialog: the episode becomes the pending one and its servers are offered;
// the next-episode button then follows this list.
import android.app.Dialog;
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

import java.util.List;

public final class InternalPlayerClick implements View.OnClickListener {
    public final TvDetailsActivity activity;
    public final String id;
    public final Episode episode;
    public final int index;
    public final List list;
    public final Dialog dialog;

    public InternalPlayerClick(TvDetailsActivity activity, String id, Episode episode, int index, List list, Dialog dialog) {
        this.activity = activity;
        this.id = id;
        this.episode = episode;
        this.index = index;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TvDetailsActivity.dismissDialog(dialog);
        activity.useExternalPlayer = false;
        activity.pendingEpisode = episode;
        activity.pendingEpisodeIndex = index;
        activity.prepareEpisodeServers(episode);
        activity.showEpisodeServerDialog();
        if (activity.nextEpisodeButton != null) {
            activity.nextEpisodeButton.setOnClickListener(new ListClickListener(26, activity, list));
        }
    }
}
