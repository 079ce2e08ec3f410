/*
 * Page change callback: subclasses must handle onPageSelected, while scroll and scroll-state
 * changes default to doing nothing.
 */
package unnamed;

/**
 * Page change listener.
 */
 public abstract class PageChangeListener4 {
    public abstract void onPageSelected(int position);
    public void onPageScrolled(int position, float offset, int offsetPixels) {}
    public void onPageScrollStateChanged(int state) {}
}
