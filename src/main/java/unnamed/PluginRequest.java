/*
 * Calls one settings-side function of a plugin ("action", "settingsStatus", "validateSettings")
 * through PluginCatalog.enqueue, with a JSON payload and a 30 s deadline; the result is the
 * plugin's reply parsed as JSON.
 */
package unnamed;

import com.belvevio.global.plugins.PluginCatalog;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class PluginRequest implements Task2 {
    public final PluginCatalog catalog;
    public final String function;
    public final String pluginId;
    public final JSONObject payload;

    public PluginRequest(PluginCatalog catalog, String function, String pluginId, JSONObject payload) {
        this.catalog = catalog;
        this.function = function;
        this.pluginId = pluginId;
        this.payload = payload;
    }

    @Override
    public Object runSearch(CancelSignal signal) throws Exception {
        PluginEndpoint endpoint = catalog.awaitAuthorized(pluginId);
        String reply = catalog.callPlugin(endpoint, function, payload == null ? "null" : payload.toString(),
                signal, System.nanoTime() + 30_000_000_000L);
        return new JSONTokener(reply).nextValue();
    }
}
