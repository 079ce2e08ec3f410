// Log and string helpers: an error line made of a message prefix and the throwable's message.
package unnamed;

import android.util.Log;

import java.util.List;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(StringBuilder prefix, Throwable t, String tag) {
        prefix.append(t.getMessage());
        Log.e(tag, prefix.toString(), t);
    }

    public static void logError(Throwable t, StringBuilder prefix, String tag) {
        logError(prefix, t, tag);
    }

    public static void log(Throwable t, StringBuilder prefix, String tag) {
        prefix.append(t.getMessage());
        Log.w(tag, prefix.toString());
    }

    public static void logErrorCode(int code, String prefix, String tag) {
        Log.e(tag, prefix + code);
    }

    /** The element n places from the end (1 = last). */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    public static void appendAll(String a, String b, String c, StringBuilder sb) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static String surround(int value, String before, String after) {
        return before + value + after;
    }
}
