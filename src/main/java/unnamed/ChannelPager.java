/*
 * Fetches one page of a plugin's live channels, from a category ("liveChannels") or a search
 * ("liveSearch"), and parses it through PluginCatalog.parseChannelPage.
 */
package unnamed;

import com.belvevio.global.plugins.PluginCatalog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ChannelPager {
    public final PluginCatalog catalog;
    public final PluginEndpoint endpoint;
    public final CancelSignal signal;
    /**
     * Passed unchanged to every call, so all pages fetched through one pager share the same
     * deadline.
     */
    public final long deadlineNanos;
    public final String pluginId;

    public ChannelPager(PluginCatalog catalog, PluginEndpoint endpoint, CancelSignal signal, long deadlineNanos, String pluginId) {
        this.catalog = catalog;
        this.endpoint = endpoint;
        this.signal = signal;
        this.deadlineNanos = deadlineNanos;
        this.pluginId = pluginId;
    }

    public ChannelPage page(String categoryRef, String query, String cursor) throws JSONException {
        // query must not be null. A non-empty query sends "query" to "liveSearch"; an empty one
        // sends "ref" with categoryRef to "liveChannels". The cursor goes along in both cases.
        boolean search = !query.isEmpty();
        JSONObject payload = new JSONObject().put(search ? "query" : "ref", search ? query : categoryRef)
                .put("cursor", cursor);
        String raw = catalog.callPlugin(endpoint, search ? "liveSearch" : "liveChannels", payload.toString(),
                signal, deadlineNanos);
        // JSONTokener.nextValue accepts an object, an array or a plain value as the reply;
        // parseChannelPage gets it with the category, plugin id, 500, the cursor and the query.
        return catalog.parseChannelPage(new JSONTokener(raw).nextValue(), categoryRef, pluginId, 500, cursor, query);
    }
}
