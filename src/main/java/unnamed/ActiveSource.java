package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The "iptv_source" entry of the live_tv_sources configuration: an M3U playlist the live TV
 * screens may offer, with its label and whether it is enabled and listed.
 */
public final class ActiveSource {
    public final boolean enabled;
    public final boolean listed;
    public final String label;
    public final String url;

    public ActiveSource(boolean enabled, boolean listed, String label, String url) {
        this.enabled = enabled;
        this.listed = listed;
        this.label = label;
        this.url = url;
    }

    /** Null for anything but an object; missing or non-boolean flags read as false. */
    public static ActiveSource fromJson(JsonElement element) {
        if (!(element instanceof JsonObject)) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        return new ActiveSource(flag(object.get("enabled")), flag(object.get("listed")),
                text(object.get("label")), text(object.get("url")));
    }

    /** The playlist URL, trimmed, or null when there is none. */
    public String getSource() {
        return url == null || url.trim().isEmpty() ? null : url.trim();
    }

    private static boolean flag(JsonElement value) {
        return value instanceof JsonPrimitive && ((JsonPrimitive) value).isBoolean() && value.getAsBoolean();
    }

    private static String text(JsonElement value) {
        return value instanceof JsonPrimitive && ((JsonPrimitive) value).isString() ? value.getAsString() : null;
    }
}
