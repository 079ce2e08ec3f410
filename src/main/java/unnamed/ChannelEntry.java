/*
 * One playable IPTV channel read from an M3U playlist by M3uParser: a stable id, display name,
 * logo, group, channel number, stream URL, request headers, MIME type and an optional DRM request.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelEntry {
    public final String id;
    public final String name;
    public final String logo;
    public final String group;
    public final int number;
    public final String url;
    /**
     * Header name to value. toJson writes a null map as an empty object, and parse always builds a
     * map, possibly empty.
     */
    public final Map headers;
    public final String mimeType;
    public final ParsedRequest drm;

    public ChannelEntry(String id, String name, String logo, String group, int number, String url,
                        Map headers, String mimeType, ParsedRequest drm) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.number = number;
        this.url = url;
        this.headers = headers;
        this.mimeType = mimeType;
        this.drm = drm;
    }

    /** JSON form used in PlayerActivity's intent extra and saved state; parse reads it back. */
    public String toJson() {
        try {
            JSONObject o = new JSONObject().put("id", id).put("name", name).put("logo", logo).put("group", group)
                    .put("number", number).put("url", url).put("mimeType", mimeType)
                    .put("headers", new JSONObject(headers == null ? new HashMap() : headers));
            // The DRM scheme UUID is written as its string form, which parse turns back with
            // UUID.fromString.
            if (drm != null) {
                o.put("drm", new JSONObject().put("kind", drm.kind).put("scheme", String.valueOf(drm.scheme)).put("url", drm.url)
                        .put("headers", new JSONObject(drm.headers == null ? new HashMap() : drm.headers)));
            }
            return o.toString();
        } catch (JSONException e) {
            // The fallback "{}" has no id or url, so parse rejects it and returns null.
            return "{}";
        }
    }

    /** The entry written by toJson, or null when the text is not one. */
    public static ChannelEntry parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            String id = o.optString("id", "");
            String url = o.optString("url", "");
            // An entry needs both id and url; if either is missing or empty, the whole text is
            // rejected.
            if (id.isEmpty() || url.isEmpty()) return null;
            JSONObject d = o.optJSONObject("drm");
            // The kind defaults to 20 when absent. A missing scheme throws JSONException and a
            // malformed one IllegalArgumentException; both are caught below, so the whole entry
            // becomes null, not an entry without DRM.
            ParsedRequest drm = d == null ? null : new ParsedRequest(d.optInt("kind", 20), UUID.fromString(d.getString("scheme")),
                    d.optString("url", null), headersOf(d.optJSONObject("headers")));
            return new ChannelEntry(id, o.optString("name", ""), o.optString("logo", null), o.optString("group", null),
                    o.optInt("number", 0), url, headersOf(o.optJSONObject("headers")), o.optString("mimeType", null), drm);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Copies every key of the object as a string value; a null object yields an empty map, never
     * null.
     */
    static HashMap<String, String> headersOf(JSONObject o) {
        HashMap<String, String> map = new HashMap<>();
        if (o == null) return map;
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            // optString gives non-string values as their text, so a value of 5 is stored as "5".
            map.put(k, o.optString(k));
        }
        return map;
    }
}
