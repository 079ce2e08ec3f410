/*
 * Reloads a HomeAdultFragment's content and feeds list data into its continue row. refresh empties
 * every list and adapter and stops the banner slide, then fetches new content only when a network
 * is connected. onChanged filters incoming list data through AccessGuard, copies it into the
 * continue adapter and shows the row only when something remains.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.belvevio.global.R;
import com.belvevio.global.fragments.HomeAdultFragment;
import com.belvevio.global.network.apis.HomeAdultContentApi;

import java.util.ArrayList;
import java.util.List;

public final class HomeAdultRefresher implements androidx.lifecycle.Observer, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final HomeAdultFragment fragment;

    public HomeAdultRefresher(HomeAdultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        HomeAdultFragment fragment = this.fragment;
        fragment.banners.clear();
        fragment.genres.clear();
        fragment.popularMovies.clear();
        fragment.bestMovies.clear();
        fragment.genreMovies.clear();
        fragment.bannerAdapter.refresh();
        fragment.genreAdapter.notifyDataSetChanged();
        fragment.mainAdapter.notifyDataSetChanged();
        fragment.bestAdapter.notifyDataSetChanged();
        fragment.genreMoviesAdapter.notifyDataSetChanged();
        fragment.indicator.setVisibility(View.GONE);
        // Stopping the slide runnable keeps it from advancing banners that were just cleared.
        fragment.handler.removeCallbacks(fragment.slideRunnable);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) fragment.requireContext().getSystemService("connectivity")).getActiveNetworkInfo();
        // A null active network counts as offline. In that case only the no-internet message is
        // shown and nothing is fetched.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            ConfigCache2.getInstance().create(HomeAdultContentApi.class).getHomeContent(ApiParams.apiKey).enqueue(new TaggedDelegate(fragment, 24));
            return;
        }
        fragment.showMessage(fragment.getString(R.string.no_internet));
    }

    @Override
    public void onChanged(Object data) {
        List l = (List) data;
        HomeAdultFragment fragment = this.fragment;
        // Data that arrives before the adapter exists, or after the context is gone, is dropped.
        if (fragment.continueAdapter == null || fragment.context == null) {
            return;
        }
        ArrayList x = AccessGuard.filter(l);
        HomeCardAdapter continueAdapter = fragment.continueAdapter;
        continueAdapter.getClass();
        // A fresh copy of the filtered list is handed over; an empty result hides the row.
        continueAdapter.setItems(new ArrayList(x));
        fragment.setContinueVisible(!x.isEmpty());
    }
}
