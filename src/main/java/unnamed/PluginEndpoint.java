/*
 * A plugin ready to run: its id, manifest, fingerprint (the catalog revision, the SHA-256 of its
 * code) and code. buildRequest packs one function call for PluginRuntime.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class PluginEndpoint {
    public final String pluginId;
    public final JSONObject manifest;
    public final String fingerprint;
    public final String source;

    public PluginEndpoint(String pluginId, JSONObject manifest, String fingerprint, String source) {
        this.pluginId = pluginId;
        this.manifest = manifest;
        this.fingerprint = fingerprint;
        this.source = source;
    }

    public Bundle buildRequest(String function, String payload, String settings, boolean sandboxed) {
        Bundle bundle = new Bundle();
        bundle.putString("plugin_id", pluginId);
        bundle.putString("fingerprint", fingerprint);
        bundle.putString("source", source);
        bundle.putString("function", function);
        bundle.putString("payload", payload);
        bundle.putString("settings", settings);
        bundle.putBoolean("sandboxed", sandboxed);
        return bundle;
    }
}
