package unnamed;

import android.view.MenuItem;

/**
 * An interface for receiving notification of clicks on menu items.
 *
 * <p>Implementations of this listener are expected to handle the click event and return a
 * boolean value indicating whether the event has been consumed and should not be propagated further.
 */
public interface MenuItemClickListener {

    /**
     * Called when a menu item is clicked.
     *
     * @param item The menu item that was clicked.
     * @return {@code true} if the event has been handled and should not propagate, {@code false} otherwise.
     */
    boolean onMenuItemClick(final MenuItem item);
}
