/*
 * Small callbacks picked by kind (written from their callers): 16 and 17 name the two tabs of the
 * live events pager, 18 matches every request of a Volley queue.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belvevio.global.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class IndexedCallback implements TabLayoutMediator.TabConfigurationStrategy, RequestQueue.RequestFilter {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Page 0 is DeportFragment2 (live events), page 1 ServersFragment.
        tab.setText(position == 0 ? R.string.live_events_tab_events : R.string.live_events_tab_servers);
    }

    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
