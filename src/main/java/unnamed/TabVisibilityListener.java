// A tab host told by its pages whether the page at a position is enabled.
package unnamed;

public interface TabVisibilityListener {
    void onTabEnabledChanged(int position, boolean enabled);
}
