/*
 * A host (parent fragment or activity) that shows whether a child page has content (written from
 * DeportFragment2: slot 0 is the live events page).
 */
package unnamed;

public interface ParentLoadingListener {
    void setLoading(int slot, boolean loading);
}
