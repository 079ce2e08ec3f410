/*
 * The user's settings of each plugin, kept as JSON in the plugin preferences under "settings:<id>".
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class PluginSettingsStore {
    public final SharedPreferences prefs;

    public PluginSettingsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public JSONObject read(String pluginId) throws IOException {
        try {
            return new JSONObject(prefs.getString("settings:" + pluginId, "{}"));
        } catch (JSONException e) {
            throw new IOException("Ajustes ilegibles", e);
        }
    }

    /** The stored settings, or an empty object when they cannot be read. */
    public JSONObject load(String pluginId) {
        try {
            return read(pluginId);
        } catch (IOException e) {
            return new JSONObject();
        }
    }

    public void write(String pluginId, JSONObject settings) {
        prefs.edit().putString("settings:" + pluginId, settings.toString()).apply();
    }
}
