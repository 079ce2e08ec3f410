/*
 * Labels the adult discover tabs by page type. When the adult-mode value changes, it also
 * reconfigures the tab layout, the optional extra page and the selected page of the fragment's
 * pager.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.fragments.AdultDiscoverFragment;

public final class AdultTabController implements TabConfigurator, ValueObserver {

    public final AdultDiscoverFragment fragment;

    public AdultTabController(AdultDiscoverFragment adultDiscoverFragment) {
        this.fragment = adultDiscoverFragment;
    }

    @Override
    public void configureTab(com.google.android.material.tabs.b tab, int position) {
        AdultDiscoverFragment adultDiscoverFragment = this.fragment;
        // Page type 1 gets the best title, or the anime-top title in anime mode; 2 gets the latest
        // title, 4 the adult live title, and any other type the genre title.
        int pageType = ((AdultPagerAdapter) adultDiscoverFragment.viewPager.getAdapter()).getPageType(position);
        if (pageType != 1) {
            if (pageType != 2) {
                if (pageType != 4) {
                    tab.b(R_Strings.genre);
                    return;
                }
                tab.b(R_Strings.live_tv_adult_title);
                return;
            }
            tab.b(R_Strings.adult_mode_latest_title);
            return;
        }
        tab.b(adultDiscoverFragment.modeSettings.isAnimeMode() ? R_Strings.adult_anime_top_title : R_Strings.adult_mode_best_title);
    }

    @Override
    public void applyAdultModeState(Object obj) {
        AdultDiscoverFragment adultDiscoverFragment = this.fragment;
        Boolean enabled = (Boolean) obj;
        ViewPager2 viewPager2 = adultDiscoverFragment.viewPager;
        if (viewPager2 != null && (viewPager2.getAdapter() instanceof AdultPagerAdapter)) {
            // Extended mode needs anime mode off, a value of exactly TRUE and a non-null
            // AdultGate.current; a null or false value counts as off.
            boolean z = !adultDiscoverFragment.modeSettings.isAnimeMode() && Boolean.TRUE.equals(enabled) && AdultGate.current != null;
            // Off uses fixed tab mode with fill gravity; on uses scrollable mode with start
            // gravity.
            adultDiscoverFragment.tabLayout.setTabMode(!z ? 1 : 0);
            adultDiscoverFragment.tabLayout.setTabGravity(z ? 2 : 0);
            AdultPagerAdapter adapter = (AdultPagerAdapter) adultDiscoverFragment.viewPager.getAdapter();
            int pageType = adapter.getPageType(adultDiscoverFragment.viewPager.getCurrentItem());
            // Leaving extended mode while on page type 4 falls back to type 0.
            if (!z && pageType == 4) {
                pageType = 0;
            }
            boolean showExtra = z && !adapter.modeSettings.isAnimeMode();
            if (adapter.extraTabShown != showExtra) {
                adapter.extraTabShown = showExtra;
                adapter.notifyDataSetChanged();
            }
            // Types 0 to 2 map to their own index, shifted by one when the extra tab is shown;
            // type 4, negative types and larger types go to index 0. For example, type 2 with the
            // extra tab lands on index 3.
            adultDiscoverFragment.viewPager.setCurrentItem(pageType == 4 || pageType < 0 || pageType >= 3 ? 0 : (adapter.extraTabShown ? 1 : 0) + pageType, false);
            adultDiscoverFragment.currentPageType = pageType;
            if (!z) {
                // Resets the loaded flag for page type 4 whenever extended mode is off.
                adultDiscoverFragment.loadedPages[4] = false;
            }
            adultDiscoverFragment.updateVisiblePage();
        }
    }
}
