package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvevio.global.R;
import com.belvevio.global.SubscriptionActivity;
import com.belvevio.global.network.apis.SubscriptionApi;

/**
 * Drives the subscription screen: refresh() starts the history fetch and this class also receives
 * its result. The shimmer stands in for the list while loading; 0 and 8 are View.VISIBLE and
 * View.GONE.
 */
public final class SubscriptionHistoryCallback2
implements OnFetchCallback,
Refreshable {
    public final SubscriptionActivity activity;

    public SubscriptionHistoryCallback2(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override
    public void refresh() {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.shimmerContainer.startShimmer();
        subscriptionActivity.shimmerContainer.setVisibility(0);
        subscriptionActivity.swipeLayout.setVisibility(8);
        ConnectivityManager connectivityManager = (ConnectivityManager) subscriptionActivity.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo() can be null with no network, so both the null and the connected
        // checks are needed before calling the API.
        if (networkInfo != null && networkInfo.isConnected()) {
            ((SubscriptionApi) ApiClient.getClient().create(SubscriptionApi.class)).getSubscriptionHistory(ApiParams.token, subscriptionActivity.subscriberId).enqueue(new SubscriptionHistoryCallback2(subscriptionActivity));
            subscriptionActivity.showActivePlan();
            return;
        }
        // No connection: stop loading and show the offline message
        subscriptionActivity.shimmerContainer.setVisibility(8);
        subscriptionActivity.shimmerContainer.stopShimmer();
        subscriptionActivity.swipeLayout.setRefreshing(false);
        MessageViews.showNoConnection(subscriptionActivity.coordinatorLayout);
        subscriptionActivity.coordinatorLayout.setVisibility(0);
        subscriptionActivity.subRootLayout.setVisibility(8);
        subscriptionActivity.progressBar.setVisibility(8);
    }

    /**
     * On a transport failure, loading views are cleared and the fetch_error message replaces the
     * subscription content.
     */
    @Override
    public void onFetchError(Call2 call, Throwable throwable) {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.swipeLayout.setRefreshing(false);
        subscriptionActivity.progressBar.setVisibility(8);
        subscriptionActivity.shimmerContainer.stopShimmer();
        subscriptionActivity.shimmerContainer.setVisibility(8);
        MessageViews.showMessage(subscriptionActivity.coordinatorLayout, subscriptionActivity.getString(R.string.fetch_error));
        subscriptionActivity.coordinatorLayout.setVisibility(0);
        subscriptionActivity.subRootLayout.setVisibility(8);
        throwable.printStackTrace();
    }

    @Override
    public void onFetchSuccess(Call2 call, Response2 response) {
        SubscriptionsResponse subscriptionsResponse = (SubscriptionsResponse) response.body;
        // Only a 200 status updates the views; other codes leave the screen in its loading state.
        if (response.rawResponse.code == 200) {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.shimmerContainer.stopShimmer();
            subscriptionActivity.shimmerContainer.setVisibility(8);
            subscriptionActivity.coordinatorLayout.setVisibility(8);
            subscriptionActivity.subRootLayout.setVisibility(0);
            subscriptionActivity.swipeLayout.setVisibility(0);
            subscriptionActivity.swipeLayout.setRefreshing(false);
            // historyItems is given the active list, while the recycler view below shows the
            // inactive list.
            subscriptionActivity.historyItems = subscriptionsResponse.getActiveSubscriptions();
            if (subscriptionsResponse.getActiveSubscriptions().size() > 0) {
                subscriptionActivity.noCurrentSubLayout.setVisibility(8);
                subscriptionActivity.activePlanCard.setVisibility(0);
            } else {
                subscriptionActivity.noCurrentSubLayout.setVisibility(0);
                subscriptionActivity.activePlanCard.setVisibility(8);
            }
            // A new adapter is built on every successful fetch, so old history rows are replaced,
            // not appended.
            if (subscriptionsResponse.getInactiveSubscriptions().size() > 0) {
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
