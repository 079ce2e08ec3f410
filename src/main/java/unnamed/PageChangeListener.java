/*
 * Receives page scroll progress, page selection and scroll-state changes, as ints and one float.
 */
package unnamed;

public interface PageChangeListener {

    void onPageScrolled(int i, float f);

    void onPageSelected(int i);

    void onPageScrollStateChanged(int i);
}
