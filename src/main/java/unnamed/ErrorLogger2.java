/*
 * Error reporting helpers shared by the live TV and plugin code, and a small object whose role is
 * chosen by its constructor argument: 23 is a plain lock, 25 is the Rhino class shutter of
 * JsEvalUtils, which lets scripts see no Java class at all.
 */
package unnamed;

import android.util.Log;

import org.mozilla.javascript.ClassShutter;

import java.io.IOException;

public final class ErrorLogger2 implements ClassShutter {
    private static final String TAG = "Belvevio";

    public final int role;

    public ErrorLogger2(int role) {
        this.role = role;
    }

    @Override
    public boolean visibleToScripts(String fullClassName) {
        return false;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.w(TAG, message);
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }

    public static void report(Throwable error) {
        Log.w(TAG, error);
    }

    /** Ends the calling operation with an IOException carrying the user-facing message. */
    public static void fail(String message) {
        ErrorLogger2.<RuntimeException>sneakyThrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
