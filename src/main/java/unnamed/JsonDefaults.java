/*
 * Holds one shared empty JSONObject constant for callers needing a default.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonDefaults {
	public static final JSONObject EMPTY_JSON = new JSONObject();

}
