/*
 * Describes one live TV source read from JSON and decides whether it is the specific adult-unlock
 * plugin source. isAdultUnlockSource needs all seven conditions at once, so any field that is
 * missing or spelled differently makes it false. NullableBoolean turns a non-boolean
 * requires_adult_unlock into null instead of failing. NullableSource turns a source that is not an
 * object, or that fails to parse, into null.
 */
package com.belvevio.global.livetv;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LiveTvSource {

    @SerializedName("type")
    private String type;

    @SerializedName("plugin_id")
    private String pluginId;

    @SerializedName("catalog_scope")
    private String catalogScope;

    @SerializedName("content_filter")
    private String contentFilter;

    @SerializedName("fallback")
    private String fallback;

    @SerializedName("requires_adult_unlock")
    @JsonAdapter(NullableBoolean.class)
    private Boolean requiresAdultUnlock;

    public final String getPluginId() {
        return this.pluginId;
    }

    public final boolean isAdultUnlockSource() {
        // matches tests the whole string, so plugin_id must be exactly 32 lowercase hex
        // characters; uppercase "ABC…" or 31 characters fail. A null requires_adult_unlock also
        // gives false.
        return "plugin".equals(this.type) &&
                this.pluginId != null &&
                this.pluginId.matches("[a-f0-9]{32}") &&
                "live_adult".equals(this.catalogScope) &&
                "adult_only".equals(this.contentFilter) &&
                "none".equals(this.fallback) &&
                Boolean.TRUE.equals(this.requiresAdultUnlock);
    }

    public static final class NullableBoolean extends TypeAdapter {
        @Override
        public final Object read(JsonReader reader) throws IOException {
            // skipValue consumes the non-boolean token, whether a string, number, object or null.
            // Without it the token would stay unread and leave the reader in the wrong position
            // for the next field.
            if (reader.peek() == JsonToken.BOOLEAN) {
                return reader.nextBoolean();
            }
            reader.skipValue();
            return null;
        }

        @Override
        public final void write(JsonWriter writer, Object value) throws IOException {
            Boolean boolValue = (Boolean) value;
            if (boolValue == null) {
                writer.nullValue();
                return;
            }

            writer.value(boolValue.booleanValue());
        }
    }

    public static final class NullableSource extends TypeAdapter {

        @Override
        public final Object read(JsonReader reader) {
            // The whole value is read as a tree first, so a non-object value is still fully
            // consumed before null is returned.
            JsonElement element = JsonParser.parseReader(reader);

            if (element instanceof JsonObject) {
                try {
                    // Only JsonParseException is caught; any other exception raised during
                    // conversion still propagates to the caller.
                    return new Gson().fromJson(element, LiveTvSource.class);
                } catch (JsonParseException e) {
                    // a malformed source is treated as absent
                }
            }

            return null;
        }

        @Override
        public final void write(JsonWriter writer, Object value) throws IOException {
            LiveTvSource source = (LiveTvSource) value;
            if (source == null) {
                writer.nullValue();
                return;
            }

            new Gson().toJson(source, LiveTvSource.class, writer);
        }
    }
}
