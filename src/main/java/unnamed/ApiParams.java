package unnamed;

import android.content.Context;

import com.belvevio.global.R;

/**
 * The backend's address and keys, read from the settings (string resources) when the app starts,
 * and the server's ads switch.
 */
public final class ApiParams {
    public static String baseUrl = "";
    public static String apiKey = "";
    /** The key the configuration request is made with. */
    public static String defaults = "";
    /** The key of the blocked-configuration request. */
    public static String configKey = "";
    public static boolean remoteFlag;

    private ApiParams() {
    }

    public static void init(Context context) {
        baseUrl = context.getString(R.string.api_base_url);
        apiKey = context.getString(R.string.api_key);
        defaults = apiKey;
        configKey = context.getString(R.string.config_key);
    }

    public static synchronized boolean isEnabled() {
        return remoteFlag;
    }
}
