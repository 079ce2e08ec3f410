// The data of a panel push message (title, body, images and what a tap opens), as its sender
// wrote it; a message without a title and a body is not a panel message.
package unnamed;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PanelPayload {
    public static final Gson GSON = new Gson();

    public final Map<String, String> data;

    private PanelPayload(Map<String, String> data) {
        this.data = data;
    }

    /** Null when the message carries neither a title nor a body. */
    public static PanelPayload parse(Map<String, String> data) {
        if (data == null) {
            return null;
        }
        Map<String, String> copy = new LinkedHashMap<>(data);
        if (readValue("title", copy).isEmpty() && readValue("body", copy).isEmpty() && readValue("message", copy).isEmpty()) {
            return null;
        }
        return new PanelPayload(copy);
    }

    /** The trimmed value of key, or "" when absent. */
    public static String readValue(String key, Map<String, String> data) {
        String value = data == null ? null : data.get(key);
        return value == null ? "" : value.trim();
    }
}
