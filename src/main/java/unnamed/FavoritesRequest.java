/*
 * Loads a plugin's saved favourite channels into its catalog (PluginCatalog.enqueue); the result
 * is the list now held in catalog.favorites.
 */
package unnamed;

import com.belvevio.global.plugins.PluginCatalog;

import java.util.Collections;

public final class FavoritesRequest implements Task2 {
    public final PluginCatalog catalog;
    public final String pluginId;
    public final int kind;

    public FavoritesRequest(PluginCatalog catalog, String pluginId, int kind) {
        this.catalog = catalog;
        this.pluginId = pluginId;
        this.kind = kind;
    }

    @Override
    public Object runSearch(CancelSignal signal) throws Exception {
        catalog.loadFavorites(pluginId);
        return catalog.favorites.getOrDefault(pluginId, Collections.emptyList());
    }
}
