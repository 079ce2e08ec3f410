// Watches the default network while started and tells its listener when connectivity changes; it
// also gives the ids of the home's ad session (the configured AdMob app id and this device's id).
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class NetworkMonitor {
    public interface Listener {
        void onNetworkChanged(boolean connected);
    }

    public final Context context;
    public Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback callback;

    public NetworkMonitor(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void start() {
        if (callback != null) return;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListener(true);
            }

            @Override
            public void onLost(Network network) {
                notifyListener(false);
            }
        };
        manager.registerDefaultNetworkCallback(callback);
    }

    public void stop() {
        if (callback == null) return;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) manager.unregisterNetworkCallback(callback);
        callback = null;
    }

    private void notifyListener(boolean connected) {
        handler.post(() -> {
            if (listener != null) listener.onNetworkChanged(connected);
        });
    }

    /**
     * Process-wide monitor for the players' error handling (SeriesPlayerListener): it remembers when connectivity last
     * changed. The callback's first report, which only describes the network present at registration, is not a change.
     */
    private static NetworkMonitor shared;
    private static boolean firstReportSeen;
    private static volatile long lastChangeMs;

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (shared == null) {
            shared = new NetworkMonitor(context, connected -> {
                if (firstReportSeen) lastChangeMs = android.os.SystemClock.elapsedRealtime();
                firstReportSeen = true;
            });
            shared.start();
        }
        return shared;
    }

    /** Whether connectivity changed within the last 15 seconds. */
    public boolean changedRecently() {
        return lastChangeMs != 0L && android.os.SystemClock.elapsedRealtime() - lastChangeMs < 15000L;
    }

    public static String getAdZoneId(Context context, AdConfig3 config) {
        return config != null && config.getAdConfig() != null ? config.getAdConfig().getAdmobAppId() : null;
    }

    public static String getDeviceToken(Context context, AdConfig3 config) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
