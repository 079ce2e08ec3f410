/*
 * Listens to page changes on a ViewPager2 in one of two roles, chosen by mode. Mode 0 reacts to
 * the idle scroll state by calling d() on the pager, and on selection it updates the pager's d
 * field and calls t.ss(). Any other mode defers scroll state changes to the superclass and, on
 * selection, clears focus and then asks j to take focus when the pager still has it.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener3 extends PageChangeListener4 {
    public final int mode;
    public final ViewPager2 viewPager;

    public PageChangeListener3(final ViewPager2 viewPager, final int mode) {
        this.mode = mode;
        this.viewPager = viewPager;
    }
    
    @Override
    public void onPageScrollStateChanged(final int n) {
        switch (this.mode) {
            case 0: {
                // Only scroll state 0 triggers the call; any other state does nothing in mode 0.
                if (n == 0) {
                    this.viewPager.d();
                    break;
                }
                break;
            }
            default: {
                super.onPageScrollStateChanged(n);
                break;
            }
        }
    }
    
    @Override
    public final void onPageSelected(final int d) {
        switch (this.mode) {
            case 0: {
                final ViewPager2 viewPager2 = this.viewPager;
                // Selecting the page already stored in d does nothing, so t.ss() runs only when
                // the value actually changes.
                if (viewPager2.d != d) {
                    viewPager2.d = d;
                    viewPager2.t.ss();
                    break;
                }
                break;
            }
            default: {
                final ViewPager2 viewPager3 = this.viewPager;
                viewPager3.clearFocus();
                // clearFocus can leave focus inside the pager, and in that case focus is handed to
                // j with direction 2.
                if (viewPager3.hasFocus()) {
                    viewPager3.j.requestFocus(2);
                    break;
                }
                break;
            }
        }
    }
}
