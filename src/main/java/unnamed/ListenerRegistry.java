/*
 * Screens waiting for the network to come back (written from its callers). One default-network
 * callback is registered for the app; when a network becomes available, TaskRunnable4 kind 2 runs
 * on the main thread over the registered entries.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;

    public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ListenerRegistry(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    mainHandler.post(new TaskRunnable4(ListenerRegistry.this, 2));
                }
            });
        } catch (RuntimeException e) {
            // Without the callback (no permission or too many callbacks) nothing is re-run.
            ErrorLogger2.report(e);
        }
    }

    public static ListenerRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
