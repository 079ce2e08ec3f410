// Page changes of a ViewPager2 by kind: 2 = DiscoverFragment keeps the current page id and mirrors
// that page's enabled flag to MainActivity.
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.MainActivity;
import com.belvevio.global.nav_fragments.DiscoverFragment;

/**
 * onPageSelected casts host to DiscoverFragment, so this callback has to be built with that
 * fragment as host.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Object host;
    public final int kind;

    public PageChangeCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        DiscoverFragment fragment = (DiscoverFragment) host;
        // Without an adapter there is no item id to read, so the change is ignored and currentPage
        // keeps its old value.
        if (fragment.pagerAdapter == null) return;
        // currentPage stores the adapter's item id at that position, not the position itself, and
        // that id then indexes pageEnabled.
        fragment.currentPage = fragment.pagerAdapter.getItemIdAt(position);
        if (fragment.getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            int page = fragment.currentPage;
            // The length check turns an id past the end of pageEnabled into a disabled tab instead
            // of an exception; for example, id 5 with four flags gives false.
            activity.tabEnabled = page < fragment.pageEnabled.length && fragment.pageEnabled[page];
            // The tab is redrawn only while Discover is the fragment on screen; otherwise the flag
            // is just stored.
            if (activity.activeFragment == activity.discoverFragment) activity.refreshTabState();
        }
    }
}
