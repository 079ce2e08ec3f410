/*
 * Supplies the main ViewPager2 tabs, using a fixed id per tab type instead of position. The
 * constructor decides which ids exist from the config and the restriction flag, and every lookup
 * goes through getItemIdAt, so fragments are built and kept by id.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvevio.global.fragments.MoviesFragment;
import com.belvevio.global.fragments.TvSeriesFragment;
import com.belvevio.global.nav_fragments.GenreFragment;
import com.belvevio.global.nav_fragments.KDramaBrowseFragment;
import com.belvevio.global.nav_fragments.ShortsBrowseFragment;
import com.belvevio.global.network.model.config.AppConfig;

public final class MainPagerAdapter extends FragmentStateAdapter {

    /**
     * Maps each tab position to a tab id: 0 genre, 1 movies, 2 series, 3 K-drama, 4 shorts. The
     * first three are always present.
     */
    public final int[] fragmentIds;

    public MainPagerAdapter(FragmentManager fm, Lifecycle lc, AppConfig config) {
        super(fm, lc);
        boolean isAdult = AdAccess.isRestricted();
        boolean hasKdrama = config.isKdramaEnabled();
        // Shorts are hidden whenever the restriction is on, even if the config enables them.
        boolean hasShorts = config.isShortsEnabled() && !isAdult;
        // Example: K-drama on and shorts off gives length 4 and ids {0,1,2,3}; both off gives
        // {0,1,2}. When only shorts is on, id 4 lands at index 3.
        int[] ids = new int[3 + (hasKdrama ? 1 : 0) + (hasShorts ? 1 : 0)];
        ids[0] = 0;
        ids[1] = 1;
        ids[2] = 2;
        int nextIndex = 3;
        if (hasKdrama) {
            ids[nextIndex++] = 3;
        }
        if (hasShorts) {
            ids[nextIndex] = 4;
        }
        this.fragmentIds = ids;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Id 0, and any position outside the array (which getItemIdAt turns into 0), produces a
        // GenreFragment.
        switch (getItemIdAt(position)) {
            case 1:
                return new MoviesFragment();
            case 2:
                return new TvSeriesFragment();
            case 3:
                return new KDramaBrowseFragment();
            case 4:
                return new ShortsBrowseFragment();
            default:
                return new GenreFragment();
        }
    }

    @Override
    public final int getItemCount() {
        return this.fragmentIds.length;
    }

    @Override
    public final long getItemId(int position) {
        // Returns the tab id rather than the position. FragmentStateAdapter uses this to keep
        // fragment state by id, which is why containsItem must agree with it.
        return getItemIdAt(position);
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Linear scan over at most five ids, telling the adapter whether a saved fragment id is
        // still a current tab.
        for (int fragmentId : this.fragmentIds) {
            if (fragmentId == itemId) {
                return true;
            }
        }
        return false;
    }

    public final int getItemIdAt(int position) {
        // Returns 0 for out-of-range positions instead of throwing, so a bad position falls back
        // to the genre tab.
        if (position < 0 || position >= this.fragmentIds.length) {
            return 0;
        }
        return this.fragmentIds[position];
    }
}
