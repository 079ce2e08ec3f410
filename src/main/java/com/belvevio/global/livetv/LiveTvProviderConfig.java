/*
 * Holds a live TV provider configuration read from JSON and turns it into API URLs, header maps
 * and a LiveTvSources. The expected order is to call validate first, which returns the first
 * problem as a message or null, and only then the URL and header builders. The builders trim the
 * raw fields and assume validation passed. No code here assigns the fields. equals and hashCode
 * cover all fifteen fields. The nested StrictBoolean adapter makes a non-boolean
 * original_source_enabled fail parsing outright.
 */
package com.belvevio.global.livetv;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.ActiveSource;
import unnamed.IdentityResult;

import okhttp3.HttpUrl;

public final class LiveTvProviderConfig {
    /**
     * With nullSafe false, even a JSON null reaches StrictBoolean.read, which throws. A missing
     * key leaves the field null, and isOriginalSourceEnabled then treats the source as enabled.
     */
    @SerializedName("original_source_enabled")
    @JsonAdapter(value = StrictBoolean.class, nullSafe = false)
    private Boolean originalSourceEnabled;

    @SerializedName("default_source")
    private JsonElement defaultSource;

    @SerializedName("iptv_source")
    private JsonElement iptvSource;

    @SerializedName("STREAM_SERVER")
    private String streamServer;

    @SerializedName("STREAM_ENDPOINT")
    private String streamEndpoint;

    @SerializedName("USERNAME")
    private String username;

    @SerializedName("PASSWORD")
    private String password;

    @SerializedName("PLAYER_VERSION")
    private String playerVersion;

    @SerializedName("POST_X_APP")
    private String postXApp;

    @SerializedName("PLAYER_USER_AGENT")
    private String playerUserAgent;

    @SerializedName("PLAYER_X_APP")
    private String playerXApp;

    @SerializedName("POST_CAST")
    private String postCast;

    @SerializedName("POST_CODE")
    private String postCode;

    @SerializedName("ACTION_LIVE_STREAMS")
    private String actionLiveStreams;

    @SerializedName("ACTION_LIVE_CATEGORIES")
    private String actionLiveCategories;

    /**
     * Null becomes "", so every builder below gets a string even for a missing field; a null
     * username, for example, yields a query of "username=".
     */
    public static String trimOrEmpty(String raw) {
        return raw == null ? "" : raw.trim();
    }

    /**
     * Whitespace-only values count as blank; for example, "  " returns true.
     */
    public static boolean isBlank(String raw) {
        return raw == null || raw.trim().isEmpty();
    }

    // Only tabs and printable ASCII are accepted, as required for HTTP header values.
    public static boolean isPrintableAscii(String value) {
        // The check runs on the trimmed value, which is the same value buildHeaders sends. For
        // example, "app\tv1" passes, while "café" fails at 'é' because it is above '~'.
        String trimmed = trimOrEmpty(value);
        for (int index = 0; index < trimmed.length(); index++) {
            char current = trimmed.charAt(index);
            if (current != '\t' && (current < ' ' || current > '~')) {
                return false;
            }
        }
        return true;
    }

    public final HttpUrl buildApiUrl(String action) {
        String serverValue = trimOrEmpty(this.streamServer);
        HttpUrl parsedServer = HttpUrl.get(serverValue);
        HttpUrl.Builder builder = parsedServer.newBuilder();
        // Clearing the query discards any parameters already on STREAM_SERVER, so only the three
        // added below remain.
        builder.query(null);
        java.util.List segments = parsedServer.pathSegments();
        if (!"player_api.php".equals(segments.get(segments.size() - 1))) {
            builder.addPathSegment("player_api.php");
        }
        builder.addQueryParameter("username", trimOrEmpty(this.username));
        builder.addQueryParameter("password", trimOrEmpty(this.password));
        builder.addQueryParameter("action", trimOrEmpty(action));
        return builder.build();
    }

    public final String getPlayerUserAgent() {
        return trimOrEmpty(this.playerUserAgent);
    }

    public final HttpUrl buildCatalogUrl() {
        return buildApiUrl(this.actionLiveCategories);
    }

    /**
     * Always holds five entries in insertion order. deviceId and hash are copied from identity as
     * they are, while the other three are trimmed. identity must be non-null.
     */
    public final LinkedHashMap buildHeaders(String userAgent, String xApp, IdentityResult identity) {

        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", trimOrEmpty(userAgent));
        headers.put("X-App", trimOrEmpty(xApp));
        headers.put("X-Did", identity.deviceId);
        headers.put("X-Hash", identity.hash);
        headers.put("X-Version", trimOrEmpty(this.playerVersion));

        return headers;
    }

    public final String getPostCast() {
        return trimOrEmpty(this.postCast);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveTvProviderConfig)) {
            return false;
        }
        LiveTvProviderConfig otherConfig = (LiveTvProviderConfig) other;
        // Compares the raw, untrimmed values, so " x" and "x" are unequal even though every
        // builder treats them alike.
        boolean sourcesEqual = Objects.equals(this.originalSourceEnabled, otherConfig.originalSourceEnabled)
                && Objects.equals(this.defaultSource, otherConfig.defaultSource)
                && Objects.equals(this.iptvSource, otherConfig.iptvSource);

        boolean configEqual = Objects.equals(this.streamServer, otherConfig.streamServer)
                && Objects.equals(this.streamEndpoint, otherConfig.streamEndpoint)
                && Objects.equals(this.username, otherConfig.username)
                && Objects.equals(this.password, otherConfig.password)
                && Objects.equals(this.playerVersion, otherConfig.playerVersion);

        boolean headersEqual = Objects.equals(this.postXApp, otherConfig.postXApp)
                && Objects.equals(this.playerUserAgent, otherConfig.playerUserAgent)
                && Objects.equals(this.playerXApp, otherConfig.playerXApp)
                && Objects.equals(this.postCast, otherConfig.postCast)
                && Objects.equals(this.postCode, otherConfig.postCode);

        return sourcesEqual && configEqual && headersEqual
                && Objects.equals(this.actionLiveStreams, otherConfig.actionLiveStreams)
                && Objects.equals(this.actionLiveCategories, otherConfig.actionLiveCategories);
    }

    public final String getPostCode() {
        return trimOrEmpty(this.postCode);
    }

    /**
     * Returns true only for a JSON object; a primitive, an array or a missing value under
     * iptv_source all count as absent.
     */
    public final boolean hasIptvSource() {
        if (this.iptvSource != null) {
            if (this.iptvSource instanceof JsonObject) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal configs always produce equal hash
        // codes.
        return Objects.hash(this.originalSourceEnabled, this.defaultSource,
                this.iptvSource, this.streamServer, this.streamEndpoint,
                this.username, this.password, this.playerVersion,
                this.postXApp, this.playerUserAgent, this.playerXApp,
                this.postCast, this.postCode, this.actionLiveStreams,
                this.actionLiveCategories);
    }

    /**
     * Only an explicit false disables the source; a null value, meaning the key was absent, counts
     * as enabled.
     */
    public final boolean isOriginalSourceEnabled() {
        return !Boolean.FALSE.equals(this.originalSourceEnabled);
    }

    /**
     * Player headers use the configured PLAYER_USER_AGENT and PLAYER_X_APP, while post headers
     * take the user agent from identity and use POST_X_APP. Both return read-only views.
     */
    public final Map buildPlayerHeaders(IdentityResult identity) {
        return Collections.unmodifiableMap(this.buildHeaders(this.playerUserAgent, this.playerXApp, identity));
    }

    public final Map buildPostHeaders(IdentityResult identity) {
        return Collections.unmodifiableMap(this.buildHeaders(identity.userAgent, this.postXApp, identity));
    }

    public final HttpUrl buildStreamUrl(String streamToken) {
        String baseUrl = trimOrEmpty(this.streamServer);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl.concat("/");
        }

        // Strip leading and trailing slashes from the endpoint path.
        String endpoint = trimOrEmpty(this.streamEndpoint);
        int start = 0;
        int end = endpoint.length();

        // For "//play/hls/" (length 11), start moves to 2 and end to 10, leaving "play/hls". An
        // endpoint made only of slashes ends up empty and adds no segments.
        while (start < end && endpoint.charAt(start) == '/') {
            start++;
        }

        while (end > start && endpoint.charAt(end - 1) == '/') {
            end--;
        }

        String trimmedEndpoint = endpoint.substring(start, end);
        HttpUrl.Builder builder = HttpUrl.get(baseUrl).newBuilder();

        if (!trimmedEndpoint.isEmpty()) {
            // Splits on '/' or '\\', and passes each segment with a flag telling whether a
            // delimiter followed it. For "play/hls", "play" is pushed with true (end 4) and "hls"
            // with false (end 8). Then start becomes 9, which exceeds the length, and the loop
            // stops.
            builder.addPathSegments(trimmedEndpoint);
        }

        // The token becomes its own final path segment after the endpoint segments.
        builder.addPathSegment(streamToken.trim());
        return builder.build();
    }

    public final HttpUrl buildLiveStreamsUrl() {
        return buildApiUrl(this.actionLiveStreams);
    }

    /**
     * Passes default_source and the flag through unchanged; iptv_source goes through
     * ActiveSource.fromJson.
     */
    public final LiveTvSources toSources() {
        return new LiveTvSources(this.defaultSource, this.originalSourceEnabled,
                ActiveSource.fromJson(this.iptvSource));
    }

    /** Returns a description of the first configuration problem, or null when the config is usable. */
    public final String validate() {
        String serverUrl = this.streamServer;
        // The checks run in a fixed order and stop at the first failure, so only one problem is
        // reported even when several exist.
        if (isBlank(serverUrl)) {
            return "STREAM_SERVER invalido";
        }

        try {
            // A value that fails to parse, or whose scheme is not http or https, returns the same
            // message as a blank value.
            String scheme = HttpUrl.get(serverUrl.trim()).scheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                return "STREAM_SERVER invalido";
            }
        } catch (RuntimeException e) {
            return "STREAM_SERVER invalido";
        }

        if (isBlank(this.streamEndpoint)) {
            return "STREAM_ENDPOINT vacio";
        }

        if (isBlank(this.username) || isBlank(this.password)) {
            return "credenciales del proveedor incompletas";
        }

        if (isBlank(this.playerVersion)) {
            return "PLAYER_VERSION vacio";
        }

        if (isBlank(this.postXApp)
                || isBlank(this.playerUserAgent)
                || isBlank(this.playerXApp)) {
            return "headers del reproductor incompletos";
        }

        // This runs only after the blank checks, so each value tested here has at least one
        // visible character.
        if (!isPrintableAscii(this.playerVersion)
                || !isPrintableAscii(this.postXApp)
                || !isPrintableAscii(this.playerUserAgent)
                || !isPrintableAscii(this.playerXApp)) {
            return "headers del reproductor con caracteres no válidos";
        }

        // POST_CODE is not checked, so getPostCode may return "" on a config that otherwise
        // passes.
        if (isBlank(this.postCast)) {
            return "POST_CAST vacio";
        }

        if (isBlank(this.actionLiveStreams)
                || isBlank(this.actionLiveCategories)) {
            return "acciones del catalogo incompletas";
        }

        // A dry run of buildStreamUrl with a placeholder token; any RuntimeException raised while
        // the endpoint is parsed marks STREAM_ENDPOINT as unusable.
        try {
            buildStreamUrl("validation");
            return null;
        } catch (RuntimeException e) {
            return "STREAM_ENDPOINT invalido";
        }
    }

    /**
     * read accepts only a JSON boolean token; anything else, including null or the string "true",
     * throws JsonParseException and fails the whole config. write emits null for a null value.
     */
    public static final class StrictBoolean extends TypeAdapter {
        @Override
        public final Object read(JsonReader reader) throws IOException {
            if (reader.peek() != JsonToken.BOOLEAN) {
                throw new JsonParseException("Política Live TV inválida: original_source_enabled debe ser booleano");
            }

            return reader.nextBoolean();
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
}
