package unnamed;

import android.util.Log;

/** String helpers of the adult details screen: error logging and joined texts. */
public final class TextHelper {
    private TextHelper() {
    }

    /** Logs the message with the error appended, under the tag. */
    public static void logThrowable(StringBuilder message, Throwable error, String tag) {
        message.append(error);
        Log.e(tag, message.toString());
    }

    public static String joinToString(StringBuilder prefix, String value, String suffix) {
        prefix.append(value);
        prefix.append(suffix);
        return prefix.toString();
    }
}
