/*
 * Parses a channel-list response that is either a bare JSON array or an object wrapping one, and
 * returns a kotlin Pair of parsed entries and allow_domains strings. parseResponse picks the shape
 * from the first character, findArray probes a fixed list of keys for the array, and
 * parseStringArray cleans the domain list. The array found is serialized again and handed to the
 * shared Gson with LIST_TYPE.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser {

    public static final Gson GSON = new Gson();
    public static final Type LIST_TYPE = new EntryListTypeToken().getType();

    /**
     * Extrae la lista real de canales y devuelve:
     * - lista de canales parseada,
     * - allow_domains explícito opcional.
     */
    public static kotlin.Pair parseResponse(String response) throws JSONException {
        // Null or blank input returns two empty lists instead of throwing.
        String body = response == null ? "" : response.trim();
        if (body.isEmpty()) {
            return new kotlin.Pair(new ArrayList(), new ArrayList());
        }

        List<String> allowedDomains = new ArrayList<>();
        JSONArray chan;

        if (body.startsWith("[")) {
            chan = new JSONArray(body);
        } else if (body.startsWith("{")) {
            JSONObject root = new JSONObject(body);
            // The top-level allow_domains is used; data's list is read only when the top-level one
            // is absent or has no non-blank strings.
            allowedDomains = parseStringArray(root.optJSONArray("allow_domains"));

            // If no key matches at the top level, a data object is searched with the same keys;
            // when data is itself an array, findArray has already returned it.
            chan = findArray(root);
            if (chan == null) {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    if (allowedDomains.isEmpty()) {
                        allowedDomains = parseStringArray(data.optJSONArray("allow_domains"));
                    }
                    chan = findArray(data);
                }
            }
        } else {
            throw new JSONException("Formato de respuesta no soportado");
        }

        // When no array is found, the result is an empty list; for example, {"status":"ok"} gives
        // empty entries and empty domains.
        String channelsJson = (chan != null) ? chan.toString() : "[]";
        List parsedChannels = GSON.fromJson(channelsJson, LIST_TYPE);

        return new kotlin.Pair(parsedChannels == null ? new ArrayList() : parsedChannels, allowedDomains);
    }

    public static JSONArray findArray(JSONObject obj) {
        JSONArray a;

        // Keys are tried in a fixed order, and the first one holding an array wins; null means
        // none does.
        a = obj.optJSONArray("channels");
        if (a != null) return a;

        a = obj.optJSONArray("data");
        if (a != null) return a;

        a = obj.optJSONArray("servers");
        if (a != null) return a;

        a = obj.optJSONArray("items");
        if (a != null) return a;

        a = obj.optJSONArray("results");
        return a;
    }

    public static ArrayList<String> parseStringArray(JSONArray arr) {
        ArrayList<String> out = new ArrayList<>();
        if (arr == null) return out;

        for (int i = 0; i < arr.length(); i++) {
            String s = arr.optString(i);
            // Entries are trimmed and blanks dropped; for example, [" a.com ", ""] gives [a.com].
            if (s != null) s = s.trim();
            if (s != null && !s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }
}
