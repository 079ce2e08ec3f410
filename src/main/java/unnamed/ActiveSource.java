/*
 * The IPTV entry of the live TV source policy (live_tv_sources.iptv_source): whether it is
 * enabled and listed among the sources, its label and its playlist URL.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import okhttp3.HttpUrl;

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

    /** Null unless the value is an object; missing or mistyped members read as false / "". */
    public static ActiveSource fromJson(JsonElement element) {
        if (!(element instanceof JsonObject)) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        return new ActiveSource(flag(object, "enabled"), flag(object, "listed"), text(object, "label"), text(object, "url"));
    }

    private static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value instanceof JsonPrimitive && ((JsonPrimitive) value).isBoolean() && value.getAsBoolean();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value instanceof JsonPrimitive && ((JsonPrimitive) value).isString() ? value.getAsString().trim() : "";
    }

    /** The playlist URL when it is an http or https URL, else null. */
    public final HttpUrl getUrl() {
        return HttpUrl.parse(url);
    }
}
