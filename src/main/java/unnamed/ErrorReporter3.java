/*
 * Connectivity checks through ConnectivityManager, and the cached live TV sources policy (the
 * "live_tv_sources_policy" preferences' "policy" JSON, else the server config's live_tv_sources).
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.belvevio.global.livetv.LiveTvSources;
import com.google.gson.JsonParser;

/**
 * All members are static. The policy fields are written only inside loadPolicy while holding lock.
 */
public final class ErrorReporter3 {
    private ErrorReporter3() {
    }

    /** True when the active network has the NetworkCapabilities.NET_CAPABILITY_* given. */
    public static boolean hasNetworkCapability(Context context, int capability) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // With no active network there are no capabilities to query, so the result is false.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(capability);
    }

    public static boolean isNetworkAvailable(Context context) {
        return hasNetworkCapability(context, NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Guards sources and policyJson so that concurrent first calls load the policy only once.
     */
    public static final Object lock = new Object();
    public static LiveTvSources sources;
    public static String policyJson;

    /** Reads the policy into sources and policyJson once. */
    public static void loadPolicy(Context context) {
        synchronized (lock) {
            // Only a successful load sets sources. After a failed load it stays null, and the next
            // call tries again.
            if (sources != null) {
                return;
            }
            // The application context is preferred so a long-lived reference does not hold an
            // Activity. The passed context is the fallback when it is null.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            String json = app.getSharedPreferences("live_tv_sources_policy", 0).getString("policy", "");
            LiveTvSources loaded = null;
            try {
                // An empty stored string skips parsing. An empty string and a parse that yields
                // null both fall through to the server config.
                loaded = json.isEmpty() ? null : LiveTvSources.parse(JsonParser.parseString(json));
                if (loaded == null) {
                    loaded = new AdProvider(app, 0).getConfig().getAdInfo().getLiveTvSources();
                }
            } catch (RuntimeException e) {
                android.util.Log.e("ErrorReporter3", "live_tv_sources", e);
            }
            if (loaded != null) {
                sources = loaded;
                // policyJson is serialized again from the parsed object, so it can differ in form
                // from the stored string.
                policyJson = loaded.toJsonObject().toString();
            }
        }
    }

    public static LiveTvSources loadSources(Context context) {
        loadPolicy(context);
        synchronized (lock) {
            // The read takes the same lock as the write, so another thread sees the loaded value.
            return sources;
        }
    }
}
