/*
 * Implements ItemsCallback2 with both methods empty, so every call does nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class NoOpItemsCallback implements ItemsCallback2 {

    @Override
    public void setItems(ArrayList data) {

    }

    @Override
    public void clearItems() {

    }

}
