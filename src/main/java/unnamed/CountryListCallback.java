// Retrofit answers by kind: 11 = CountryFragment's country list (filled, empty or failed).
package unnamed;

import android.view.View;

import com.belvevio.global.R;
import com.belvevio.global.nav_fragments.CountryFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both callbacks cast target to CountryFragment without checking kind.
 */
public final class CountryListCallback implements FetchCallback {
    public final Object target;
    public final int kind;

    public CountryListCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        CountryFragment fragment = (CountryFragment) target;
        // A detached fragment cannot resolve strings or safely touch its views, and a cancelled
        // call's result is stale; either way the reply is dropped.
        if (!fragment.isAdded() || call.isCanceled()) return;
        // The refresh spinner stops before any outcome, so each path below leaves it stopped.
        fragment.swipeRefresh.setRefreshing(false);
        Object body = response.body();
        // An HTTP error and an empty body both show the fetch error state.
        if (!response.isSuccessful() || body == null) {
            fragment.showState(fragment.getString(R.string.fetch_error));
            return;
        }
        // The body is taken to be a list; an empty one shows the "no item found" state instead of
        // the grid.
        List countries = (List) body;
        if (countries.isEmpty()) {
            fragment.showState(fragment.getString(R.string.no_item_found));
            return;
        }
        // The contents are replaced in place and the adapter is told; only then are the progress
        // and empty views hidden and the list shown.
        fragment.countries.clear();
        fragment.countries.addAll(countries);
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.swipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFetchError(Call call, Throwable error) {
        CountryFragment fragment = (CountryFragment) target;
        if (!fragment.isAdded() || call.isCanceled()) return;
        // A network failure shows the same state as an HTTP error.
        fragment.swipeRefresh.setRefreshing(false);
        fragment.showState(fragment.getString(R.string.fetch_error));
    }
}
