package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Receives the pager together with its old and new adapter.
 */
public interface PageChangeListener2 {
    void onPageChanged(ViewPager viewPager, PagerAdapter2 oldAdapter, PagerAdapter2 newAdapter);
}
