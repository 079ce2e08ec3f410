/*
 * Immutable snapshot of the live TV source policy: the default source type, plugin id, fallback,
 * the original-source flag and an optional IPTV source. parse builds it from a JSON object and
 * returns null when original_source_enabled is present but not a boolean. The constructor keeps
 * only the string-valued fields of default_source. toJsonObject writes the values back under the
 * keys parse reads, and GsonAdapter connects both directions to Gson through the class annotation.
 */
package com.belvevio.global.livetv;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.ActiveSource;
import unnamed.BuilderUtils;

@JsonAdapter(LiveTvSources.GsonAdapter.class)
public final class LiveTvSources {
    public final String type;
    public final String pluginId;
    public final String fallback;
    public final Boolean originalSourceEnabled;
    public final ActiveSource iptvSource;

    /**
     * Non-string values in default_source are treated as missing, and pluginId falls back to ""
     * rather than null. For example, {"type":"plugin","plugin_id":5} gives type "plugin" and
     * pluginId "".
     */
    public LiveTvSources(JsonElement defaultSource,
                         Boolean originalSourceEnabled,
                         ActiveSource iptvSource) {
        String type = null;
        String pluginId = "";
        String fallback = null;

        // When default_source is not an object, type and fallback stay null and pluginId stays "".
        if (defaultSource != null && defaultSource instanceof JsonObject) {
            JsonObject object = defaultSource.getAsJsonObject();
            type = getStringValue(object.get("type"));
            String pluginValue = getStringValue(object.get("plugin_id"));

            if (pluginValue != null) {
                pluginId = pluginValue;
            }

            fallback = getStringValue(object.get("fallback"));
        }

        this.type = type;
        this.pluginId = pluginId;
        this.fallback = fallback;
        this.originalSourceEnabled = originalSourceEnabled;
        this.iptvSource = iptvSource;
    }

    /**
     * True only for a boolean primitive; the string "true" or the number 1 return false.
     */
    public static boolean isBooleanValue(JsonElement element) {
        return element instanceof JsonPrimitive && ((JsonPrimitive) element).isBoolean();
    }

    public static String getStringValue(JsonElement element) {
        return element != null && element instanceof JsonPrimitive && ((JsonPrimitive) element).isString()
                ? element.getAsString()
                : null;
    }

    /**
     * Returns null for input that is not an object, or when original_source_enabled is present but
     * not a boolean; for example, {"original_source_enabled":"yes"} gives null. An absent key
     * leaves the flag null.
     */
    public static LiveTvSources parse(JsonElement element) {
        if (element != null && element instanceof JsonObject) {
            JsonObject object = element.getAsJsonObject();
            Boolean originalSourceEnabled = null;
            JsonElement originalSourceValue = object.get("original_source_enabled");
            if (originalSourceValue != null) {
                if (!isBooleanValue(originalSourceValue)) {
                    return null;
                }

                originalSourceEnabled = Boolean.valueOf(originalSourceValue.getAsBoolean());
            }

            JsonElement defaultSourceValue = object.get("default_source");
            ActiveSource iptvSource = ActiveSource.fromJson(object.get("iptv_source"));
            return new LiveTvSources(defaultSourceValue, originalSourceEnabled, iptvSource);
        }

        return null;
    }

    /**
     * For type "plugin" and pluginId "abc" this returns "plugin:abc", and "plugin:" when pluginId
     * is empty. Any other type is returned as it is, and a null type gives "".
     */
    public final String getKey() {
        String rawType = type != null ? type : "";

        if ("plugin".equals(rawType)) {
            return BuilderUtils.builderOf(rawType, ":")
                    .append(pluginId)
                    .toString();
        }

        return rawType;
    }

    public final JsonObject toJsonObject() {
        JsonObject object = new JsonObject();
        JsonObject defaultSource = new JsonObject();
        if (type != null) {
            defaultSource.addProperty("type", type);
        }

        // plugin_id is always written, possibly as "", while type and fallback are omitted when
        // null; this mirrors the constructor's defaults.
        defaultSource.addProperty("plugin_id", pluginId);
        if (fallback != null) {
            defaultSource.addProperty("fallback", fallback);
        }

        object.add("default_source", defaultSource);
        if (originalSourceEnabled != null) {
            object.add("original_source_enabled", new JsonPrimitive(originalSourceEnabled));
        }

        if (iptvSource != null) {
            // The IPTV entry is rebuilt with the fixed id "iptv" plus enabled, listed, label and
            // url taken from ActiveSource.
            JsonObject iptvSourceObj = new JsonObject();
            iptvSourceObj.addProperty("id", "iptv");
            iptvSourceObj.add("enabled", new JsonPrimitive(iptvSource.enabled));
            iptvSourceObj.add("listed", new JsonPrimitive(iptvSource.listed));
            iptvSourceObj.addProperty("label", iptvSource.label);
            iptvSourceObj.addProperty("url", iptvSource.url);
            object.add("iptv_source", iptvSourceObj);
        }

        return object;
    }

    public static final class GsonAdapter extends TypeAdapter {

        @Override
        public final Object read(JsonReader reader) {
            // Delegates to parse, so a value with the wrong shape is read as null rather than
            // raising an exception.
            return parse(JsonParser.parseReader(reader));
        }

        @Override
        public final void write(JsonWriter writer, Object value) throws IOException {
            LiveTvSources sources = (LiveTvSources) value;
            if (sources == null) {
                writer.nullValue();
                return;
            }

            // Writes the tree from toJsonObject, so the output uses the same key layout parse
            // reads.
            new Gson().toJson(sources.toJsonObject(), writer);
        }
    }
}
