/*
 * Copies five HLS token refresh values from the configuration into private preferences in one
 * editor, so apply() saves them together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores the configuration's HLS token refresh settings in the "hls_token_refresh" preferences. */
public final class AnimMath {
    /**
     * Only static helpers; never instantiated.
     */
    private AnimMath() {
    }

    public static void applyHlsRefreshConfig(Context context, Boolean enabled, Integer interval, Integer retries, Integer delay, Integer timeout) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("hls_token_refresh", 0).edit();
        // Both null and false store false.
        editor.putBoolean("enabled", Boolean.TRUE.equals(enabled));
        putOrRemove(editor, "interval", interval);
        putOrRemove(editor, "retries", retries);
        putOrRemove(editor, "delay", delay);
        putOrRemove(editor, "timeout", timeout);
        editor.apply();
    }

    private static void putOrRemove(SharedPreferences.Editor editor, String key, Integer value) {
        // A missing number deletes its key, so a value from an earlier configuration does not
        // linger.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putInt(key, value);
        }
    }
}
