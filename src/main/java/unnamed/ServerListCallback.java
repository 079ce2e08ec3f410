package unnamed;

// Server list of TvDetailsActivity (the title's, or the current episode's with forEpisode): fills the list, ends the loading
// state, refreshes the open server adapter and runs the callbacks that waited for the list.
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public final class ServerListCallback implements ServerLinksListener {
    public final TvDetailsActivity activity;
    public final List list;
    public final ProgressBar bar;
    public final boolean forEpisode;
    public final List callbacks;

    public ServerListCallback(TvDetailsActivity activity, List list, ProgressBar bar, boolean forEpisode, List callbacks) {
        this.activity = activity;
        this.list = list;
        this.bar = bar;
        this.forEpisode = forEpisode;
        this.callbacks = callbacks;
    }

    @Override
    public void onServerLinks(ArrayList<ServerLink> links) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            list.clear();
            list.addAll(activity.toServerItems(links));
            if (forEpisode) activity.episodeServersLoading = false;
            else activity.serversLoading = false;
            if (bar != null) bar.setVisibility(View.GONE);
            if (activity.serverAdapter != null) activity.serverAdapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                Toast.makeText(activity, R.string.no_video_found, Toast.LENGTH_SHORT).show();
            }
            TvDetailsActivity.runCallbacks(activity, callbacks);
        });
    }
}
