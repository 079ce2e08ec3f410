/*
 * Result of an events load under the names the fragments use (onLoadResult/onLoadFailed); it is
 * an ItemsCallback2, which is what AdManager delivers to.
 */
package unnamed;

import java.util.ArrayList;

public interface LoadCallback extends ItemsCallback2 {
    void onLoadResult(ArrayList items);

    void onLoadFailed();

    @Override
    default void setItems(ArrayList items) {
        onLoadResult(items);
    }

    @Override
    default void clearItems() {
        onLoadFailed();
    }
}
