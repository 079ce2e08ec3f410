/*
 * Tracks the device's default network through ConnectivityManager. The constructor fetches the
 * connectivity service and builds one callback bound to this tracker. startTracking registers that
 * callback for the default network and stopTracking unregisters the same instance, so each stop
 * should follow a start. readState builds the current state from the manager and networkFlag
 * through NetworkStates. Registration errors from bad arguments or missing permission are logged,
 * not thrown.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkStateTracker2 extends NetworkStateSource {
    /**
     * Volatile, so readState sees the latest value whichever thread wrote it.
     */
    public volatile boolean networkFlag;
    public final ConnectivityManager connectivityManager;
    public final Object lock;
    public final NetworkCallbackImpl networkCallback;

    public NetworkStateTracker2(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        Object systemService = this.appContext.getSystemService("connectivity");
        // getClass throws a NullPointerException here if the connectivity service is unavailable,
        // so construction fails early.
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
        this.lock = new Object();
        // One callback instance is kept so that stopTracking unregisters exactly the object that
        // startTracking registered.
        this.networkCallback = new NetworkCallbackImpl(this, 1);
    }

    @Override
    public final Object readState() {
        return NetworkStates.getActiveNetworkState(this.connectivityManager, this.networkFlag);
    }

    @Override
    public final void startTracking() {
        try {
            Logger logger = Logger.get();
            String tag = NetworkStates.TAG;
            logger.getClass();
            ConnectivityManager connectivityManager = this.connectivityManager;
            NetworkCallbackImpl networkCallback = this.networkCallback;
            connectivityManager.getClass();
            networkCallback.getClass();
            // Needs API 24 or later. Without the network-state permission this throws
            // SecurityException, which is caught below.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            Logger.get().error(NetworkStates.TAG, "Received exception while registering network callback", e);
        }
    }

    @Override
    public final void stopTracking() {
        try {
            Logger logger = Logger.get();
            String tag = NetworkStates.TAG;
            logger.getClass();
            // Unregistering a callback that is not registered throws IllegalArgumentException;
            // this is logged by the catch below.
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            Logger.get().error(NetworkStates.TAG, "Received exception while unregistering network callback", e);
        }
    }
}
