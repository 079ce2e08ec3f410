package unnamed;

// HTTP header maps of the players: case-insensitive lookups and edits, and the "headers" Bundle extra of player intents.
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HeaderUtils {

    public static final String EXTRA_HEADERS = "headers";

    private HeaderUtils() {
    }

    /** The value of the header named {@code name} in any letter case, or null. */
    public static String getHeader(String name, Map headers) {
        if (headers == null || name == null) return null;
        for (Object o : headers.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (e.getKey() != null && name.equalsIgnoreCase(String.valueOf(e.getKey()))) {
                return e.getValue() == null ? null : String.valueOf(e.getValue());
            }
        }
        return null;
    }

    public static String findHeader(String name, Map headers) {
        return getHeader(name, headers);
    }

    /** Removes every spelling of {@code name}; returns the value removed (null if none). */
    public static String removeHeader(String name, Map headers) {
        String removed = getHeader(name, headers);
        if (headers == null || name == null) return null;
        Iterator it = headers.keySet().iterator();
        while (it.hasNext()) {
            Object k = it.next();
            if (k != null && name.equalsIgnoreCase(String.valueOf(k))) it.remove();
        }
        return removed;
    }

    /** Sets {@code name} (replacing any other spelling); an empty value removes it. */
    public static void putHeader(String name, String value, Map headers) {
        removeHeader(name, headers);
        if (!TextUtils.isEmpty(value)) headers.put(name, value);
    }

    /** A copy with empty names and values dropped and every value as text. */
    public static HashMap<String, String> copyHeaders(Map headers) {
        HashMap<String, String> out = new HashMap<>();
        if (headers == null) return out;
        for (Object o : headers.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (e.getKey() == null || e.getValue() == null) continue;
            String k = String.valueOf(e.getKey()).trim();
            String v = String.valueOf(e.getValue()).trim();
            if (k.isEmpty() || v.isEmpty()) continue;
            putHeader(k, v, out);
        }
        return out;
    }

    public static HashMap<String, String> toHashMap(Map headers) {
        return copyHeaders(headers);
    }

    public static HashMap<String, String> toStringMap(Map headers) {
        return copyHeaders(headers);
    }

    /** {@code base} overlaid with {@code extra}; a header of extra replaces the same header of base. */
    public static HashMap<String, String> mergeHeaders(Map base, Map extra) {
        HashMap<String, String> out = copyHeaders(base);
        for (Map.Entry<String, String> e : copyHeaders(extra).entrySet()) {
            putHeader(e.getKey(), e.getValue(), out);
        }
        return out;
    }

    /** Stores the headers as the intent's "headers" Bundle extra (nothing when empty). */
    public static void putHeaders(Intent intent, Map headers) {
        HashMap<String, String> clean = copyHeaders(headers);
        if (clean.isEmpty()) return;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : clean.entrySet()) bundle.putString(e.getKey(), e.getValue());
        intent.putExtra(EXTRA_HEADERS, bundle);
    }

    /** The headers of the intent's "headers" Bundle extra (a map extra is read too); empty when none. */
    public static HashMap<String, String> readHeaders(Intent intent) {
        HashMap<String, String> out = new HashMap<>();
        if (intent == null) return out;
        Bundle bundle = intent.getBundleExtra(EXTRA_HEADERS);
        if (bundle != null) {
            for (String k : bundle.keySet()) {
                Object v = bundle.get(k);
                if (k != null && v != null && !String.valueOf(v).trim().isEmpty()) putHeader(k.trim(), String.valueOf(v).trim(), out);
            }
            return out;
        }
        Object raw = intent.getSerializableExtra(EXTRA_HEADERS);
        if (raw instanceof Map) return copyHeaders((Map) raw);
        return out;
    }

    public static HashMap<String, String> fromIntent(Intent intent) {
        return readHeaders(intent);
    }

    /**
     * Logs an ad event of the given source: the format is filled with args, and error events go
     * to the error log.
     */
    public static void logEvent(Object source, String format, boolean error, Object... args) {
        String message = args.length > 0 ? String.format(java.util.Locale.US, format, args) : format;
        if (error) {
            android.util.Log.e(String.valueOf(source), message);
        } else {
            android.util.Log.d(String.valueOf(source), message);
        }
    }
}
