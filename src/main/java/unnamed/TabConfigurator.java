// Tab titles of a pager with tabs: kind 8 = DiscoverFragment (genres, movies, series, K-Drama,
// shorts by page id).
package unnamed;

import androidx.annotation.NonNull;

import com.belvevio.global.R;
import com.belvevio.global.nav_fragments.DiscoverFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object host;
    public final int kind;

    public TabConfigurator(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The host is cast to DiscoverFragment whatever the kind.
        DiscoverFragment fragment = (DiscoverFragment) host;
        // The adapter's item id, not the position, picks the title, so a reordered or filtered tab
        // set keeps its titles. Without an adapter the position is used as the id.
        int id = fragment.pagerAdapter != null ? fragment.pagerAdapter.getItemIdAt(position) : position;
        int[] titles = {R.string.discover_tab_genres, R.string.discover_tab_movies, R.string.discover_tab_series,
                R.string.discover_tab_kdrama, R.string.discover_tab_shorts};
        // The id must be 0 to 4 to index the titles array; e.g. id 3 gives the K-Drama title.
        tab.setText(titles[id]);
    }
}
