/*
 * Told when a page's visibility in its host changes (written from DeportFragment2).
 */
package unnamed;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
