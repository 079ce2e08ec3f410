package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.R;
import com.belvevio.global.SubscriptionActivity;
import com.belvevio.global.network.apis.SubscriptionApi;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Drives the subscription screen: refresh() starts the history fetch and this class also receives
 * its result. The shimmer stands in for the list while loading; 0 and 8 are View.VISIBLE and
 * View.GONE.
 */
public final class SubscriptionHistoryCallback2
implements FetchCallback,
SwipeRefreshLayout.OnRefreshListener {
    public final SubscriptionActivity activity;

    public SubscriptionHistoryCallback2(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override
    public void onRefresh() {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.shimmerFrameLayout.startShimmer();
        subscriptionActivity.shimmerFrameLayout.setVisibility(0);
        subscriptionActivity.swipeRefreshLayout.setVisibility(8);
        ConnectivityManager connectivityManager = (ConnectivityManager) subscriptionActivity.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo() can be null with no network, so both the null and the connected
        // checks are needed before calling the API.
        if (networkInfo != null && networkInfo.isConnected()) {
            ApiClient.getClient().create(SubscriptionApi.class).getSubscriptionHistory(ApiParams.apiKey, subscriptionActivity.userEmailKey).enqueue(new SubscriptionHistoryCallback2(subscriptionActivity));
            subscriptionActivity.showActivePlan();
            return;
        }
        // No connection: stop loading and show the offline message
        subscriptionActivity.shimmerFrameLayout.setVisibility(8);
        subscriptionActivity.shimmerFrameLayout.stopShimmer();
        subscriptionActivity.swipeRefreshLayout.setRefreshing(false);
        AdAccess.showNoConnection(subscriptionActivity.coordinatorLayout);
        subscriptionActivity.coordinatorLayout.setVisibility(0);
        subscriptionActivity.subRootLayout.setVisibility(8);
        subscriptionActivity.progressBar.setVisibility(8);
    }

    /**
     * On a transport failure, loading views are cleared and the fetch_error message replaces the
     * subscription content.
     */
    @Override
    public void onFetchError(Call call, Throwable throwable) {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.swipeRefreshLayout.setRefreshing(false);
        subscriptionActivity.progressBar.setVisibility(8);
        subscriptionActivity.shimmerFrameLayout.stopShimmer();
        subscriptionActivity.shimmerFrameLayout.setVisibility(8);
        AdAccess.showError(subscriptionActivity.coordinatorLayout, subscriptionActivity.getString(R.string.fetch_error));
        subscriptionActivity.coordinatorLayout.setVisibility(0);
        subscriptionActivity.subRootLayout.setVisibility(8);
        throwable.printStackTrace();
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        SubscriptionsResponse subscriptionsResponse = (SubscriptionsResponse) response.body();
        // Only a 200 status updates the views; other codes leave the screen in its loading state.
        if (response.code() == 200) {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.shimmerFrameLayout.stopShimmer();
            subscriptionActivity.shimmerFrameLayout.setVisibility(8);
            subscriptionActivity.coordinatorLayout.setVisibility(8);
            subscriptionActivity.subRootLayout.setVisibility(0);
            subscriptionActivity.swipeRefreshLayout.setVisibility(0);
            subscriptionActivity.swipeRefreshLayout.setRefreshing(false);
            // historyItems is given the active list, while the recycler view below shows the
            // inactive list.
            subscriptionActivity.historyItems = subscriptionsResponse.getActiveSubscriptions();
            if (subscriptionsResponse.getActiveSubscriptions() != null && subscriptionsResponse.getActiveSubscriptions().size() > 0) {
                subscriptionActivity.noCurrentSubLayout.setVisibility(8);
                subscriptionActivity.activeCardView.setVisibility(0);
            } else {
                subscriptionActivity.noCurrentSubLayout.setVisibility(0);
                subscriptionActivity.activeCardView.setVisibility(8);
            }
            // A new adapter is built on every successful fetch, so old history rows are replaced,
            // not appended.
            if (subscriptionsResponse.getInactiveSubscriptions() != null && subscriptionsResponse.getInactiveSubscriptions().size() > 0) {
                subscriptionActivity.noHistoryText.setVisibility(8);
                subscriptionActivity.subHistoryLayout.setVisibility(0);
                SubscriptionHistoryAdapter adapter = new SubscriptionHistoryAdapter(subscriptionActivity, subscriptionsResponse.getInactiveSubscriptions());
                subscriptionActivity.historyRecyclerView.setAdapter(adapter);
            } else {
                subscriptionActivity.noHistoryText.setVisibility(0);
                subscriptionActivity.subHistoryLayout.setVisibility(8);
            }
            subscriptionActivity.progressBar.setVisibility(8);
        }
    }
}
