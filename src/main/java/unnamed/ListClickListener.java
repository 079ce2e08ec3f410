package unnamed;

// TvDetailsActivity's "next episode" button (kind 26): plays the episode after the current one of the list.
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

import java.util.List;

public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final TvDetailsActivity activity;
    public final List list;

    public ListClickListener(int kind, TvDetailsActivity activity, List list) {
        this.kind = kind;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        activity.playNextEpisode(activity.episodeIndex + 1, list);
    }
}
