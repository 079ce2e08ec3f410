/*
 * Reply to one page of a live search (written from SearchRealTimeActivity, kind 2): titles from
 * the search service and, on the first page, the cached live events matching the query.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.network.model.CommonModel;
import com.belvevio.global.network.model.SearchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A FetchCallback made for one search request; the fields capture the request as it was sent, so a
 * reply can be checked against the screen's current state before anything is changed.
 */
public final class SearchPageCallback implements FetchCallback {
    public final SearchRealTimeActivity activity;
    /**
     * Compared with activity.requestCounter in isStale. SearchTextWatcher raises the counter when
     * the query is cleared, so a reply for an older request is dropped instead of overwriting
     * newer rows.
     */
    public final int requestToken;
    public final String query;
    /**
     * True for a following page, which appends to the lists. False for a first page, which clears
     * both lists and rebuilds the event matches.
     */
    public final boolean loadMore;
    public final int page;
    public final int kind;

    public SearchPageCallback(SearchRealTimeActivity activity, int requestToken, String query, boolean loadMore, int page, int kind) {
        this.activity = activity;
        this.requestToken = requestToken;
        this.query = query;
        this.loadMore = loadMore;
        this.page = page;
        this.kind = kind;
    }

    /** Cached live events whose name, league or teams contain the query, ignoring case. */
    public static ArrayList matchingEvents(List events, String query) {
        ArrayList out = new ArrayList();
        // Lowercasing with Locale.ROOT keeps the comparison the same on every device language. For
        // example, a Turkish locale would otherwise fold "I" differently.
        String q = query.toLowerCase(Locale.ROOT);
        for (Object o : events) {
            MatchInfo event = (MatchInfo) o;
            // The four fields are joined with spaces, so a query can also match across two of
            // them. For example, name "Final" and league "Liga" give "final liga …", which the
            // query "final liga" matches.
            String text = (event.getName() + " " + event.getLeagueName() + " " + event.getTeamHome() + " " + event.getTeamAway()).toLowerCase(Locale.ROOT);
            if (text.contains(q)) {
                out.add(event);
            }
        }
        return out;
    }

    /**
     * A reply is ignored when a newer request has been numbered since, or when the activity is
     * closing.
     */
    private boolean isStale() {
        return this.requestToken != this.activity.requestCounter || this.activity.isFinishing();
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        if (isStale()) {
            return;
        }
        SearchRealTimeActivity activity = this.activity;
        SearchModel body = (SearchModel) response.body();
        // An unsuccessful HTTP reply or a missing body is treated as an empty page. The failure is
        // still recorded below through searchFailed.
        List<CommonModel> results = response.isSuccessful() && body != null && body.getResults() != null ? body.getResults() : new ArrayList<>();
        activity.isLoadingMore = false;
        activity.progressBar.setVisibility(View.GONE);
        if (!this.loadMore) {
            activity.mediaItems.clear();
            activity.eventItems.clear();
            // The cached events are copied while holding the ad manager's lock. The matching then
            // runs on that snapshot, outside the lock.
            AdManager store = activity.adLoader;
            ArrayList cached;
            synchronized (store.lock) {
                cached = AdManager.copyOf(store.cached);
            }
            activity.eventItems.addAll(matchingEvents(cached, this.query));
        }
        activity.mediaItems.addAll(results);
        // Paging continues after any non-empty page. It stops only once a page comes back empty.
        activity.isMoreAvailable = !results.isEmpty();
        activity.loadedPage = this.page;
        activity.pageIndex = this.page;
        activity.searchFailed = !response.isSuccessful();
        activity.searchCompleted = true;
        activity.initialLoadPending = false;
        // The screen counts as loaded when either titles or events were found.
        activity.initialLoaded = !activity.mediaItems.isEmpty() || !activity.eventItems.isEmpty();
        SearchRealTimeActivity.applyResults(activity, this.query, !this.loadMore);
    }

    @Override
    public void onFetchError(Call call, Throwable error) {
        // A cancelled call is dropped here. SearchTextWatcher cancels searchCall whenever the
        // query changes.
        if (isStale() || call.isCanceled()) {
            return;
        }
        SearchRealTimeActivity activity = this.activity;
        activity.isLoadingMore = false;
        activity.progressBar.setVisibility(View.GONE);
        // A failed following page keeps the rows already shown. Only the spinner and the loading
        // flag are reset.
        if (this.loadMore) {
            return;
        }
        activity.searchFailed = true;
        activity.searchCompleted = true;
        activity.initialLoadPending = false;
        activity.initialLoaded = false;
        SearchRealTimeActivity.applyResults(activity, this.query, true);
    }
}
