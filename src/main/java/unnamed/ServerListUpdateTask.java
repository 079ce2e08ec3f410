package unnamed;

// The UI-thread end of a server-list fetch: the fetched links join the screen's list, its open server adapter is refreshed,
// and the screen's own step ends the loading (hides the progress, runs the callbacks that waited for the list, clears the
// loading flag): a movie's hub (kind 4) or a series' hub (kind 5) through dispatchToUi, a series' CacheIndex here.
import android.view.View;
import android.widget.ProgressBar;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.TvDetailsActivity;

import java.util.List;

public final class ServerListUpdateTask implements Runnable {
    public final Object owner;
    public final List list;
    public final List links;
    public final ProgressBar progress;
    public final Object state;
    public final Object extra;

    /** From a hub: state is the pending callbacks, extra the kind; from a CacheIndex: state is forEpisode, extra the callbacks. */
    public ServerListUpdateTask(Object owner, List list, List links, ProgressBar progress, Object state, Object extra) {
        this.owner = owner;
        this.list = list;
        this.links = links;
        this.progress = progress;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public void run() {
        list.addAll(links);
        if (owner instanceof AppDataHub) {
            AppDataHub hub = (AppDataHub) owner;
            ServerListAdapter adapter = (Integer) extra == 4 ? ((DetailsMovieActivity) hub.target).serverListAdapter
                    : ((TvDetailsActivity) hub.target).serverAdapter;
            if (adapter != null) adapter.notifyDataSetChanged();
            hub.dispatchToUi();
            return;
        }
        TvDetailsActivity activity = (TvDetailsActivity) ((CacheIndex) owner).writer;
        if ((Boolean) state) activity.episodeServersLoading = false;
        else activity.serversLoading = false;
        if (progress != null) progress.setVisibility(View.GONE);
        if (activity.serverAdapter != null) activity.serverAdapter.notifyDataSetChanged();
        TvDetailsActivity.runCallbacks(activity, (List) extra);
    }
}
