/*
 * Resolves a playing plugin stream again through its catalog (PluginCatalog.enqueue): the
 * plugin's channel is resolved with refresh set, so an expired or failing link is replaced.
 */
package unnamed;

import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.plugins.PluginCatalog;

public final class PluginResolveTask implements Task2 {
    public final Plugin plugin;
    public final PluginCatalog catalog;
    public final boolean live;

    public PluginResolveTask(Plugin plugin, PluginCatalog catalog, boolean live) {
        this.plugin = plugin;
        this.catalog = catalog;
        this.live = live;
    }

    @Override
    public Object runSearch(CancelSignal signal) throws Exception {
        ChannelEntry2 channel = new ChannelEntry2(plugin.channelId, plugin.label, null, plugin.ref,
                plugin.categoryId, plugin.categoryRef, plugin.cursor, plugin.searchQuery, null, plugin.adult);
        PluginEndpoint endpoint = catalog.requireEndpoint(plugin.pluginId, live ? "live" : "resolve");
        return catalog.resolveChannel(endpoint, plugin.pluginId, channel, true, signal, System.nanoTime() + 30_000_000_000L);
    }
}
