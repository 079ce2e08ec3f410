/*
 * Asks SearchResultActivity for the next page when its grid is scrolled to the end (written from
 * its caller).
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.SearchResultActivity;
import com.belvevio.global.network.apis.SearchApi;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final SearchResultActivity activity;

    public PagingScrollListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SearchResultActivity activity = this.activity;
        if (dy <= 0 || activity.loadingMore || activity.query == null || recyclerView.canScrollVertically(1)) {
            return;
        }
        activity.loadingMore = true;
        // The first request asked for page 0, which the service answers as page 1.
        activity.page = Math.max(activity.page + 1, 2);
        activity.itemProgressBar.setVisibility(android.view.View.VISIBLE);
        ConfigCache2.getInstance().create(SearchApi.class).getSearchData(ApiParams.apiKey, activity.query, activity.page).enqueue(new CallbackDispatcher((Object) activity, 22));
    }
}
