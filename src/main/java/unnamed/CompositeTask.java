/*
 * Plugin catalog task of PlayerActivity's live session (kind 13): resolves the stream of one
 * plugin channel of the session's owner plugin.
 */
package unnamed;

import com.belvevio.global.plugins.PluginCatalog;

public final class CompositeTask implements Task2 {
    public final PluginCatalog catalog;
    public final String pluginId;
    public final ChannelEntry2 channel;
    public final int kind;

    public CompositeTask(PluginCatalog catalog, String pluginId, ChannelEntry2 channel, int kind) {
        this.catalog = catalog;
        this.pluginId = pluginId;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object runSearch(CancelSignal signal) throws Exception {
        PluginEndpoint endpoint = catalog.requireEndpoint(pluginId, "live");
        return catalog.resolveChannel(endpoint, pluginId, channel, false, signal, System.nanoTime() + 30_000_000_000L);
    }
}
