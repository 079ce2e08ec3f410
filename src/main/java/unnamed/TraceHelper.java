/*
 * Thin static wrappers over android.os.Trace for async sections, the enabled check and counters.
 * Matching begin and end calls must use the same name and cookie to pair up.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceHelper {

    public static void beginAsync(String str, int cookie) {
        Trace.beginAsyncSection(str, cookie);
    }

    public static void endAsync(String str, int cookie) {
        Trace.endAsyncSection(str, cookie);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void setCounter(String str, long value) {
        Trace.setCounter(str, value);
    }
}
