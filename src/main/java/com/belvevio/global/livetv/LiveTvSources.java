/*
 * Immutable snapshot of the live TV source policy: the default source type, plugin id, fallback,
 * the original-source flag and an optional IPTV source. parse builds it from a JSON object and
 * returns null when original_source_enabled is present but not a boolean. The constructor keeps
 * only the string-valued fields of default_source. toJsonObject writes the values back under the
 * keys parse reads, and GsonAdapter connects both directions to Gson through the class annotation.
 */
package com.belvevio.global.livetv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.ActiveSource;
import unnamed.BuilderUtils;
import unnamed.JsonNode;
import unnamed.JsonObjectNode;
import unnamed.JsonPrimitiveNode;
import unnamed.JsonStreams;
import unnamed.UseJsonAdapter;

@UseJsonAdapter(LiveTvSources.GsonAdapter.class)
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
    public LiveTvSources(JsonNode defaultSource,
                         Boolean originalSourceEnabled,
                         ActiveSource iptvSource) {
        String type = null;
        String pluginId = "";
        String fallback = null;

        // When default_source is not an object, type and fallback stay null and pluginId stays "".
        if (defaultSource != null && defaultSource instanceof JsonObjectNode) {
            JsonObjectNode object = defaultSource.asObject();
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
    public static boolean isBooleanValue(JsonNode element) {
        return element instanceof JsonPrimitiveNode && ((JsonPrimitiveNode) element).value instanceof Boolean;
    }

    public static String getStringValue(JsonNode element) {
        return element != null && element instanceof JsonPrimitiveNode && ((JsonPrimitiveNode) element).value instanceof String
                ? element.asString()
                : null;
    }

    /**
     * Returns null for input that is not an object, or when original_source_enabled is present but
     * not a boolean; for example, {"original_source_enabled":"yes"} gives null. An absent key
     * leaves the flag null.
     */
    public static LiveTvSources parse(JsonNode element) {
        if (element != null && element instanceof JsonObjectNode) {
            JsonObjectNode object = element.asObject();
            Boolean originalSourceEnabled = null;
            JsonNode originalSourceValue = object.get("original_source_enabled");
            if (originalSourceValue != null) {
                if (!isBooleanValue(originalSourceValue)) {
                    return null;
                }

                originalSourceEnabled = Boolean.valueOf(originalSourceValue.asBoolean());
            }

            JsonNode defaultSourceValue = object.get("default_source");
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

    public final JsonObjectNode toJsonObject() {
        JsonObjectNode object = new JsonObjectNode();
        JsonObjectNode defaultSource = new JsonObjectNode();
        if (type != null) {
            defaultSource.addProperty("type", type);
        }

        // plugin_id is always written, possibly as "", while type and fallback are omitted when
        // null; this mirrors the constructor's defaults.
        defaultSource.addProperty("plugin_id", pluginId);
        if (fallback != null) {
            defaultSource.addProperty("fallback", fallback);
        }

        object.add(defaultSource, "default_source");
        if (originalSourceEnabled != null) {
            object.add(new JsonPrimitiveNode(originalSourceEnabled), "original_source_enabled");
        }

        if (iptvSource != null) {
            // The IPTV entry is rebuilt with the fixed id "iptv" plus enabled, listed, label and
            // url taken from ActiveSource.
            JsonObjectNode iptvSourceObj = new JsonObjectNode();
            iptvSourceObj.addProperty("id", "iptv");
            iptvSourceObj.add(new JsonPrimitiveNode(iptvSource.enabled), "enabled");
            iptvSourceObj.add(new JsonPrimitiveNode(iptvSource.listed), "listed");
            iptvSourceObj.addProperty("label", (String) iptvSource.label);
            iptvSourceObj.addProperty("url", (String) iptvSource.url);
            object.add(iptvSourceObj, "iptv_source");
        }

        return object;
    }

    public static final class GsonAdapter extends TypeAdapter {

        @Override
        public final Object read(JsonReader reader) {
            // Delegates to parse, so a value with the wrong shape is read as null rather than
            // raising an exception.
            return parse(JsonStreams.parse(reader));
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
