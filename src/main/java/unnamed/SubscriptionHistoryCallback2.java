/*
 * Shows a user's subscriptions on SubscriptionActivity by toggling its views around a history
 * request. onRefresh swaps the list for the shimmer, then either enqueues the request with a new
 * instance of this class as its callback or, when offline, shows the no-connection message.
 * onFetchSuccess or onFetchError later ends the loading state. All state lives in the activity's
 * fields, which each method reads and sets directly, so the activity's views must be assigned
 * before any of these run.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.R;
import com.belvevio.global.SubscriptionActivity;
import com.belvevio.global.network.apis.SubscriptionApi;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Drives the subscription screen: refresh() starts the history fetch and this class also receives
 * its result. The shimmer stands in for the list while loading.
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
        subscriptionActivity.shimmerFrameLayout.setVisibility(View.VISIBLE);
        subscriptionActivity.swipeRefreshLayout.setVisibility(View.GONE);
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) subscriptionActivity.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so a null result and
        // a not-connected result both count as offline.
        if (networkInfo != null && networkInfo.isConnected()) {
            // The new instance wraps the same activity, so its callbacks update this screen.
            // enqueue returns at once, and the result arrives later.
            ApiClient.getClient().create(SubscriptionApi.class).getSubscriptionHistory(ApiParams.apiKey, subscriptionActivity.userEmailKey).enqueue(new SubscriptionHistoryCallback2(subscriptionActivity));
            // Runs while the request is still in flight, not after its result.
            subscriptionActivity.showActivePlan();
            return;
        }
        // No connection: stop loading and show the offline message
        subscriptionActivity.shimmerFrameLayout.setVisibility(View.GONE);
        subscriptionActivity.shimmerFrameLayout.stopShimmer();
        subscriptionActivity.swipeRefreshLayout.setRefreshing(false);
        // The coordinator layout carries the message and is shown in place of subRootLayout.
        AdAccess.showNoConnection(subscriptionActivity.coordinatorLayout);
        subscriptionActivity.coordinatorLayout.setVisibility(View.VISIBLE);
        subscriptionActivity.subRootLayout.setVisibility(View.GONE);
        subscriptionActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFetchError(Call call, Throwable throwable) {
        // On any request failure the loading views stop, and the coordinator layout shows the
        // fetch_error string in place of subRootLayout. The stack trace goes to standard error.
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.swipeRefreshLayout.setRefreshing(false);
        subscriptionActivity.progressBar.setVisibility(View.GONE);
        subscriptionActivity.shimmerFrameLayout.stopShimmer();
        subscriptionActivity.shimmerFrameLayout.setVisibility(View.GONE);
        AdAccess.showError(subscriptionActivity.coordinatorLayout, subscriptionActivity.getString(R.string.fetch_error));
        subscriptionActivity.coordinatorLayout.setVisibility(View.VISIBLE);
        subscriptionActivity.subRootLayout.setVisibility(View.GONE);
        throwable.printStackTrace();
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        SubscriptionsResponse subscriptionsResponse = (SubscriptionsResponse) response.body();
        // Only status 200 changes the screen here.
        if (response.code() == 200) {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.shimmerFrameLayout.stopShimmer();
            subscriptionActivity.shimmerFrameLayout.setVisibility(View.GONE);
            subscriptionActivity.coordinatorLayout.setVisibility(View.GONE);
            subscriptionActivity.subRootLayout.setVisibility(View.VISIBLE);
            subscriptionActivity.swipeRefreshLayout.setVisibility(View.VISIBLE);
            subscriptionActivity.swipeRefreshLayout.setRefreshing(false);
            // Stores the active list as returned, which the next check allows to be null.
            subscriptionActivity.historyItems = subscriptionsResponse.getActiveSubscriptions();
            // A null or empty active list shows noCurrentSubLayout instead of activeCardView.
            if (subscriptionsResponse.getActiveSubscriptions() != null && subscriptionsResponse.getActiveSubscriptions().size() > 0) {
                subscriptionActivity.noCurrentSubLayout.setVisibility(View.GONE);
                subscriptionActivity.activeCardView.setVisibility(View.VISIBLE);
            } else {
                subscriptionActivity.noCurrentSubLayout.setVisibility(View.VISIBLE);
                subscriptionActivity.activeCardView.setVisibility(View.GONE);
            }
            if (subscriptionsResponse.getInactiveSubscriptions() != null && subscriptionsResponse.getInactiveSubscriptions().size() > 0) {
                subscriptionActivity.noHistoryText.setVisibility(View.GONE);
                subscriptionActivity.subHistoryLayout.setVisibility(View.VISIBLE);
                // A new adapter is built from the inactive list on each successful load and
                // replaces the previous one.
                SubscriptionHistoryAdapter adapter = new SubscriptionHistoryAdapter(subscriptionActivity, subscriptionsResponse.getInactiveSubscriptions());
                subscriptionActivity.historyRecyclerView.setAdapter(adapter);
            } else {
                subscriptionActivity.noHistoryText.setVisibility(View.VISIBLE);
                subscriptionActivity.subHistoryLayout.setVisibility(View.GONE);
            }
            subscriptionActivity.progressBar.setVisibility(View.GONE);
        }
    }
}
