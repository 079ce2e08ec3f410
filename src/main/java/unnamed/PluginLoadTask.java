/*
 * Plugin task run through PluginCatalog.enqueue. Kind 0 authorizes a plugin after the user's
 * consent: its code fingerprint is stored as trusted (consent no longer blocked) and both
 * contexts republish their descriptors; the result is the new descriptor.
 */
package unnamed;

import com.belvevio.global.plugins.PluginCatalog;

public final class PluginLoadTask implements Task2 {
    public final PluginCatalog catalog;
    public final String pluginId;
    public final int kind;

    public PluginLoadTask(PluginCatalog catalog, String pluginId, int kind) {
        this.catalog = catalog;
        this.pluginId = pluginId;
        this.kind = kind;
    }

    @Override
    public Object runSearch(CancelSignal signal) throws Exception {
        PluginEndpoint endpoint = catalog.endpoints.get(pluginId);
        if (endpoint == null) {
            ErrorLogger2.fail("El plugin a\u00fan no est\u00e1 disponible");
            return null;
        }
        if (signal.isCancelled()) return null;
        catalog.prefs.edit().putString("trust:" + pluginId, endpoint.fingerprint)
                .remove("consent_blocked:" + pluginId).apply();
        catalog.markChanged(pluginId);
        return catalog.findDescriptor(pluginId);
    }
}
