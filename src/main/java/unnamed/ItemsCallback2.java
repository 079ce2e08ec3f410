package unnamed;

import java.util.ArrayList;

/**
 * Items arrive as a raw ArrayList, so element types are not checked.
 */
public interface ItemsCallback2 {
    /**
     * Called with the requested data items
     *
     * @param items Requested items
     */
    void setItems(ArrayList items);

    void clearItems();
}
