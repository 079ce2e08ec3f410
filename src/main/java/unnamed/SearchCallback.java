/*
 * Reply to the search screen's idle request (written from SearchRealTimeActivity, kind 9): an
 * empty query answers the featured titles, shown while no search runs.
 */
package unnamed;

import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.network.model.SearchModel;

import retrofit2.Call;
import retrofit2.Response;

public final class SearchCallback implements FetchCallback {
    public final SearchRealTimeActivity activity;
    public final int requestToken;
    public final int kind;

    public SearchCallback(SearchRealTimeActivity activity, int requestToken, int kind) {
        this.activity = activity;
        this.requestToken = requestToken;
        this.kind = kind;
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        SearchRealTimeActivity activity = this.activity;
        // A reply to an older request (a search started meanwhile) is dropped.
        if (this.requestToken != activity.requestCounter || activity.isFinishing()) {
            return;
        }
        SearchModel body = (SearchModel) response.body();
        activity.featuredItems.clear();
        if (response.isSuccessful() && body != null && body.getResults() != null) {
            activity.featuredItems.addAll(body.getResults());
        }
        activity.featuredReady = !activity.featuredItems.isEmpty();
        activity.showFeatured();
    }

    @Override
    public void onFetchError(Call call, Throwable error) {
        SearchRealTimeActivity activity = this.activity;
        if (this.requestToken != activity.requestCounter || call.isCanceled() || activity.isFinishing()) {
            return;
        }
        activity.showBrowseEmpty();
    }
}
