/*
 * A plugin as KinoHttp sees it: its current settings state, whose values hold what the user
 * entered for the plugin's declared settings (keyed by setting key).
 */
package unnamed;

import org.json.JSONObject;

public final class PluginSource {
    public final State state;

    public PluginSource(JSONObject values) {
        this.state = new State(values);
    }

    public static final class State {
        public final JSONObject values;

        public State(JSONObject values) {
            this.values = values;
        }
    }
}
