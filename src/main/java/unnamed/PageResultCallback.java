/*
 * Applies the reply for one page of the adult video grid to the fragment's shared paging state. It
 * clears isLoading and hides the spinner. A non-empty page grows movies and advances page and
 * hasMore, and any other reply ends paging. Both callbacks finish with updateEmptyState so the
 * fragment can choose its empty view.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.fragments.AdultVideoGridFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of one page of the adult grid (kind 0): appends the videos; an empty page ends paging. */
public final class PageResultCallback implements Callback {
    public final AdultVideoGridFragment fragment;
    public final int page;
    public final int kind;

    public PageResultCallback(AdultVideoGridFragment fragment, int page, int kind) {
        this.fragment = fragment;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A missing recycler means the view is gone, and a cancelled call is stale; in either case
        // nothing on the fragment changes, isLoading included.
        if (fragment.recycler == null || call.isCanceled()) {
            return;
        }
        fragment.isLoading = false;
        fragment.loading.setVisibility(View.GONE);
        // An unsuccessful HTTP status is treated like an empty body: both reach the else branch
        // and set hasMore false.
        List items = response.isSuccessful() ? (List) response.body() : null;
        if (items != null && !items.isEmpty()) {
            // The insert is notified from the old size so existing rows are not rebound; for
            // example, 20 held plus 20 new notifies positions 20 to 39.
            int start = fragment.movies.size();
            fragment.movies.addAll(items);
            fragment.adapter.notifyItemRangeInserted(start, items.size());
            // page advances only when a page held items, so an empty reply leaves it at the last
            // filled page.
            fragment.page = page;
            fragment.hasMore = true;
            fragment.recycler.setVisibility(View.VISIBLE);
        } else {
            fragment.hasMore = false;
        }
        fragment.updateEmptyState();
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        if (fragment.recycler == null || call.isCanceled()) {
            return;
        }
        // A failure clears the loading flag but leaves hasMore and page as they were, unlike an
        // empty reply, which sets hasMore false.
        fragment.isLoading = false;
        fragment.loading.setVisibility(View.GONE);
        fragment.updateEmptyState();
    }
}
