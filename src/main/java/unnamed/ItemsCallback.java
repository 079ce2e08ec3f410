/*
 * Callback that receives a loaded list of items in one call.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsCallback {
    void onItemsLoaded(ArrayList items);
}
