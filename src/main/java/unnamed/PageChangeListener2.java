/*
 * Callback that receives the ViewPager together with its old and new adapters.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

public interface PageChangeListener2 {
    void onPageChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
