// The home screen's listeners: continue-watching changes fill its row, a pull to refresh reloads
// the feed and its events, and a network coming back reloads the ad session.
package unnamed;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.fragments.HomeFragment;

import java.util.List;

public final class HomeListener implements Observer, SwipeRefreshLayout.OnRefreshListener, NetworkMonitor.Listener {
    public final HomeFragment fragment;

    public HomeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        HomeAdapter adapter = fragment.homeAdapter;
        if (adapter != null) adapter.setContinueWatching((List) value);
    }

    @Override
    public void onRefresh() {
        fragment.loadAds(true);
        fragment.loadHomeContent();
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (connected && fragment.isAdded()) {
            fragment.pendingReload = true;
            fragment.refreshAdSession();
        }
    }
}
