/*
 * Logs a warning under the tag, message followed by value.
 */
package unnamed;

import android.util.Log;

public final class TagLog {
    private TagLog() {
    }

    public static void log(String message, String value, String tag) {
        Log.w(tag, message + value);
    }
}
