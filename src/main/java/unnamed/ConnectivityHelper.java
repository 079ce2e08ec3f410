package unnamed;

// Watches the default network: remembers when it last changed, so a player error right after a network switch goes straight to
// re-extracting the stream (its URL is likely bound to the old address).
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.SystemClock;

public final class ConnectivityHelper {
    /** A change within this window counts as recent. */
    public static final long RECENT_MS = 15_000L;
    private static volatile ConnectivityHelper instance;

    private volatile long lastChangeMs;

    private ConnectivityHelper(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                private boolean first = true;

                @Override
                public void onAvailable(Network network) {
                    if (first) {
                        first = false;
                        return;
                    }
                    lastChangeMs = SystemClock.elapsedRealtime();
                }

                @Override
                public void onLost(Network network) {
                    lastChangeMs = SystemClock.elapsedRealtime();
                }
            });
        } catch (RuntimeException ignored) {
        }
    }

    public static ConnectivityHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ConnectivityHelper.class) {
                if (instance == null) instance = new ConnectivityHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    public boolean networkChangedRecently() {
        long last = lastChangeMs;
        return last > 0 && SystemClock.elapsedRealtime() - last < RECENT_MS;
    }
}
