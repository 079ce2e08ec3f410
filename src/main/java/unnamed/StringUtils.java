package unnamed;

import android.util.Log;

/** Small string builders shared by the extractors, the I/O sources and the details screens. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    /** A builder holding prefix, index and suffix, for the caller to finish. */
    public static StringBuilder build(int index, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(index);
        builder.append(suffix);
        return builder;
    }

    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    /** "prefix" followed by the index, e.g. withIndex(2, "Item_") is "Item_2". */
    public static String withIndex(int index, String prefix) {
        return prefix + index;
    }
}
