/*
 * Drives an ItemTVActivity's channel list by writing directly to its page, items, isLoading and
 * views. A swipe refresh clears the list and, when a network is connected, reloads page 1. A 200
 * reply stops the loading indicators and appends one VideoItem per Channel. An error, or any other
 * status, stops the same indicators and shows an error state only when page 1 was being loaded.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.belvevio.global.ItemTVActivity;
import com.belvevio.global.R;
import com.belvevio.global.network.model.Channel;

import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;

public final class TvChannelFetchCallback implements SwipeRefreshLayout.OnRefreshListener, FetchCallback {
    public final ItemTVActivity activity;

    public TvChannelFetchCallback(ItemTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ItemTVActivity activity = this.activity;
        // The list is emptied and the adapter notified before reloading, so rows from earlier
        // pages do not mix with the new first page.
        activity.coordinatorLayout.setVisibility(View.GONE);
        activity.page = 1;
        activity.items.clear();
        activity.recyclerView.removeAllViews();
        activity.adapter.notifyDataSetChanged();
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
        // With no active network, or one that is not connected, the no-connection state is shown,
        // refresh indicators stop, and loadPage is never called.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            AdAccess.showNoConnection(activity.coordinatorLayout);
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.swipeRefresh.setRefreshing(false);
            activity.coordinatorLayout.setVisibility(View.VISIBLE);
            return;
        }
        // page was just reset, so this always loads page 1.
        activity.loadPage(activity.page);
    }

    @Override
    public void onFetchError(Call call, Throwable error) {
        ItemTVActivity activity = this.activity;
        activity.isLoading = false;
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        // A failure on a later page keeps the rows already loaded and shows no error view.
        if (activity.page == 1) {
            AdAccess.showError(activity.coordinatorLayout, activity.getString(R.string.fetch_error));
            activity.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFetchSuccess(Call call, Response result) {
        // Only status 200 counts as success; a 204 or 404, for example, takes the error path
        // further down.
        int statusCode = result.code();
        ItemTVActivity activity = this.activity;
        if (statusCode == 200) {
            activity.isLoading = false;
            activity.progressBar.setVisibility(View.GONE);
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.swipeRefresh.setRefreshing(false);
            List<Channel> list = (List) result.body();
            // An empty first page shows the empty state. An empty later page only hides the state
            // view and adds nothing.
            if (list.size() == 0 && activity.page == 1) {
                AdAccess.showEmpty(activity.coordinatorLayout, activity.getString(R.string.no_item_found), activity.getString(R.string.state_subtitle_empty_generic));
                activity.coordinatorLayout.setVisibility(View.VISIBLE);
            } else {
                activity.coordinatorLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < list.size(); i++) {
                Channel channel = list.get(i);
                VideoItem videoItem = new VideoItem();
                videoItem.setImageUrl(channel.getImageUrl());
                videoItem.setTitle(channel.getTitle());
                // Every item from this source is marked with the video type "tv".
                videoItem.setVideoType("tv");
                videoItem.setId(channel.getId());
                activity.items.add(videoItem);
            }
            // The adapter is notified once, after all items are appended.
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // A non-200 status is handled exactly like onFetchError.
        activity.isLoading = false;
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        if (activity.page == 1) {
            AdAccess.showError(activity.coordinatorLayout, activity.getString(R.string.fetch_error));
            activity.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }
}
