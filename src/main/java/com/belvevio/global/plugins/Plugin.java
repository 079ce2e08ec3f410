/*
 * A playable stream resolved by a plugin for one channel or title: where it came from (plugin,
 * ref, channel, category, cursor, search), the stream address, type, headers, DRM, text and audio
 * tracks, expiry (epoch ms, 0 = none) and signing mode. toJson/parse carry it to PlayerActivity
 * ("pluginPlayback").
 */
package com.belvevio.global.plugins;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Plugin {
    public final String pluginId;
    public final String label;
    public final String ref;
    public final String channelId;
    public final String categoryId;
    public final String categoryRef;
    public final String cursor;
    public final String searchQuery;
    public final JSONObject stream;
    public final boolean adult;
    public final String url;
    public final String mimeType;
    public final Map<String, String> headers;
    public final JSONObject drm;
    public final JSONArray tracks;
    public final JSONArray audioTracks;
    public final long expiresAt;
    public final String signingMode;

    public Plugin(String pluginId, String label, String ref, String channelId, String categoryId, String categoryRef,
                  String cursor, String searchQuery, JSONObject stream, boolean adult) throws IOException {
        this.pluginId = pluginId;
        this.label = label;
        this.ref = ref;
        this.channelId = channelId;
        this.categoryId = categoryId;
        this.categoryRef = categoryRef;
        this.cursor = cursor;
        this.searchQuery = searchQuery;
        this.stream = stream;
        this.adult = adult;
        this.url = stream.optString("url");
        if (url.isEmpty()) throw new IOException("El plugin no entreg\u00f3 la direcci\u00f3n del video");
        this.mimeType = stream.optString("mimeType", stream.optString("type"));
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        JSONObject raw = stream.optJSONObject("headers");
        if (raw != null) {
            for (Iterator<String> keys = raw.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, raw.optString(key));
            }
        }
        this.headers = Collections.unmodifiableMap(map);
        this.drm = stream.optJSONObject("drm");
        JSONArray subtitles = stream.optJSONArray("subtitles");
        this.tracks = subtitles == null ? new JSONArray() : subtitles;
        JSONArray audio = stream.optJSONArray("audioTracks");
        this.audioTracks = audio == null ? new JSONArray() : audio;
        this.expiresAt = expiryOf(stream, System.currentTimeMillis());
        this.signingMode = stream.optString("signing");
    }

    /**
     * Expiry in epoch milliseconds: "expiresAt" below 10000000000 is read as seconds; without it a
     * positive "expiresIn" counts seconds from now; 0 means no expiry.
     */
    public static long expiryOf(JSONObject stream, long now) {
        long expiresAt = stream.optLong("expiresAt", 0L);
        if (expiresAt <= 0L) {
            long expiresIn = stream.optLong("expiresIn", 0L);
            return expiresIn > 0L ? now + expiresIn * 1000L : 0L;
        }
        return expiresAt < 10000000000L ? expiresAt * 1000L : expiresAt;
    }

    public String toJson() {
        try {
            return new JSONObject().put("pluginId", pluginId).put("label", label).put("ref", ref)
                    .put("channelId", channelId).put("categoryId", categoryId).put("categoryRef", categoryRef)
                    .put("cursor", cursor).put("searchQuery", searchQuery).put("stream", stream)
                    .put("adult", adult).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A saved plugin whose stream has no URL counts as unparsable, like malformed JSON (PlayerActivity catches JSONException). */
    public static Plugin parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        try {
            return new Plugin(o.getString("pluginId"), o.optString("label", "Plugin"), o.optString("ref"),
                    o.optString("channelId"), o.optString("categoryId"), o.optString("categoryRef"),
                    o.optString("cursor"), o.optString("searchQuery"), o.getJSONObject("stream"), o.optBoolean("adult"));
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
