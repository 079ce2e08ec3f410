/*
 * Receives a tapped title of a media list (written from its callers, which call it under both
 * names).
 */
package unnamed;

import com.belvevio.global.network.model.CommonModel;

public interface CategoryListener {
    void onItemClick(CommonModel item);

    default void onCategorySelected(CommonModel item) {
        onItemClick(item);
    }
}
