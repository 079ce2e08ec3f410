/*
 * Drives the subscription info screen. On pull-to-refresh it checks connectivity, then either
 * requests the subscription history or shows an offline message. As that request's callback it
 * fills the active and past subscription sections, or shows an error. All work is done by toggling
 * the fragment's views.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.R;
import com.belvevio.global.nav_fragments.InfoSubFragment;
import com.belvevio.global.network.apis.SubscriptionApi;

import retrofit2.Call;
import retrofit2.Response;

public final class SubscriptionHistoryCallback implements SwipeRefreshLayout.OnRefreshListener, FetchCallback {
    public final InfoSubFragment fragment;

    public SubscriptionHistoryCallback(InfoSubFragment infoSubFragment) {
        this.fragment = infoSubFragment;
    }

    @Override // SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        InfoSubFragment infoSubFragment = this.fragment;
        infoSubFragment.swipeRefresh.setVisibility(View.GONE);
        // getActiveNetworkInfo returns null when there is no default network, which is treated as
        // offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) infoSubFragment.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // A fresh callback bound to the same fragment handles the response, and the local
            // subscription loads at once without waiting for the network.
            ApiClient.getInstance().create(SubscriptionApi.class).getSubscriptionHistory(ApiParams.apiKey, infoSubFragment.authToken).enqueue(new SubscriptionHistoryCallback(infoSubFragment));
            infoSubFragment.loadLocalSubscription();
        } else {
            // Offline: stop the spinner, show the message in the coordinator layout, and hide the
            // content and the progress bar.
            infoSubFragment.swipeRefresh.setRefreshing(false);
            AdAccess.showOfflineMessage(infoSubFragment.coordinatorLayout);
            infoSubFragment.coordinatorLayout.setVisibility(View.VISIBLE);
            infoSubFragment.subRootLayout.setVisibility(View.GONE);
            infoSubFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override // unnamed.FetchCallback
    public void onFetchError(Call call, Throwable throwable) {
        InfoSubFragment infoSubFragment = this.fragment;
        infoSubFragment.swipeRefresh.setRefreshing(false);
        infoSubFragment.progressBar.setVisibility(View.GONE);
        AdAccess.showErrorMessage(infoSubFragment.coordinatorLayout, infoSubFragment.getString(R.string.fetch_error));
        infoSubFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        infoSubFragment.subRootLayout.setVisibility(View.GONE);
        throwable.printStackTrace();
    }

    @Override // unnamed.FetchCallback
    public void onFetchSuccess(Call call, Response response) {
        SubscriptionsResponse subscriptionsResponse = (SubscriptionsResponse) response.body();
        // Only HTTP 200 updates the UI; any other code leaves every view, the spinner and progress
        // bar included, as it was.
        if (response.code() == 200) {
            InfoSubFragment infoSubFragment = this.fragment;
            infoSubFragment.coordinatorLayout.setVisibility(View.GONE);
            infoSubFragment.subRootLayout.setVisibility(View.VISIBLE);
            infoSubFragment.swipeRefresh.setVisibility(View.VISIBLE);
            infoSubFragment.swipeRefresh.setRefreshing(false);
            // A null or empty active list shows the no-plan layout and hides both the plan card
            // and its title.
            if (subscriptionsResponse.getActiveSubscriptions() != null && subscriptionsResponse.getActiveSubscriptions().size() > 0) {
                infoSubFragment.noCurrentSubLayout.setVisibility(View.GONE);
                infoSubFragment.activePlanCard.setVisibility(View.VISIBLE);
            } else {
                infoSubFragment.noCurrentSubLayout.setVisibility(View.VISIBLE);
                infoSubFragment.activePlanCard.setVisibility(View.GONE);
                infoSubFragment.activeLayoutTitle.setVisibility(View.GONE);
            }
            if (subscriptionsResponse.getInactiveSubscriptions() != null && subscriptionsResponse.getInactiveSubscriptions().size() > 0) {
                infoSubFragment.noHistoryText.setVisibility(View.GONE);
                infoSubFragment.subHistoryLayout.setVisibility(View.VISIBLE);
                // A new adapter is built on each successful load, replacing the previous list
                // contents.
                SubscriptionHistoryAdapter sectionAdapter = new SubscriptionHistoryAdapter(infoSubFragment.getContext(), subscriptionsResponse.getInactiveSubscriptions());
                infoSubFragment.inactiveSubRecycler.setAdapter(sectionAdapter);
            } else {
                infoSubFragment.noHistoryText.setVisibility(View.VISIBLE);
                infoSubFragment.subHistoryLayout.setVisibility(View.GONE);
            }
            infoSubFragment.progressBar.setVisibility(View.GONE);
        }
    }
}
