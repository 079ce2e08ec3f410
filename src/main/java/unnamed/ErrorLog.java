package unnamed;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    /** Logs the message prefix followed by the error, under tag. */
    public static void log(StringBuilder message, Throwable error, String tag) {
        message.append(error);
        Log.e(tag, message.toString(), error);
    }
}
