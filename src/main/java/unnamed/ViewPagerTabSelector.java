/*
 * Moves a pager to the selected tab's d position, with the pager kind chosen by tabIndex rather
 * than by the tab.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerTabSelector implements TabSelectionListener {
	public final int tabIndex;
	public final ViewGroup container;

	public ViewPagerTabSelector(final ViewGroup container, final int tabIndex) {
		this.tabIndex = tabIndex;
		this.container = container;
	}

	@Override
	public final void onTabSelected(final com.google.android.material.tabs.b tab) {
		// 0 drives a ViewPager, anything else a ViewPager2
		switch (this.tabIndex) {
			case 0:
				((ViewPager) this.container).setCurrentItem(tab.d);
				break;
			// ViewPager2 scrolls smoothly through the true argument, and container must really be
			// a ViewPager2 or this cast throws ClassCastException.
			default:
				((ViewPager2) this.container).setCurrentItem(tab.d, true);
		}
	}
}
