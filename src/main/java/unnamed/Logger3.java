/*
 * Error log line: the prefix given plus the throwable's message, under the tag.
 */
package unnamed;

import android.util.Log;

public final class Logger3 {
    private Logger3() {
    }

    public static void logError(Throwable th, StringBuilder prefix, String tag) {
        prefix.append(th.getMessage());
        Log.e(tag, prefix.toString(), th);
    }
}
