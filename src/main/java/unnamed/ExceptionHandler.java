/*
 * Logs a JSON failure that the caller can only skip.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;

public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void handle(JSONException e) {
        Log.w("ExceptionHandler", "JSON: " + e.getMessage());
    }
}
