/*
 * One object of a live TV provider's category or stream list as MediaHelper reads it: its scalar
 * fields as strings and its category-reference lists.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StreamRecord {
    public final Map<String, String> values = new LinkedHashMap<>();
    public final Map<String, List> lists = new LinkedHashMap<>();

    /** The first non-empty value among keys, in order; "" when none has one. */
    public String firstValue(String... keys) {
        for (String key : keys) {
            String value = values.get(key);
            if (value != null && !value.trim().isEmpty()) return value.trim();
        }
        return "";
    }
}
