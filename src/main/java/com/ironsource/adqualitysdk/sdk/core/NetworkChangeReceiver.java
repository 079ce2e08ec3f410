/*
 * Listens for a connectivity broadcast on the application context and keeps a set of
 * ConnectionListener objects guarded by the instance lock. Registration happens in the
 * constructor, so creating the object is enough to start receiving. Broadcasts are not handled on
 * the delivering thread but wrapped in a ReceiverTask for TaskExecutor3. isConnected is a static
 * check of the active network that ConnectivityManager reports for a given context.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashSet;

import unnamed.ConnectionListener;
import unnamed.ReceiverTask;
import unnamed.SdkLogger;
import unnamed.TaskExecutor3;

/**
 * Receives connectivity broadcasts and keeps a set of listeners.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    public static final String TAG = StringFog.decrypt("", "");

    public final Context context;

    /**
     * listeners which are notified of connection state change
     */
    public final HashSet<ConnectionListener> listeners = new HashSet<>();

    public boolean registered = false;

    public NetworkChangeReceiver(Context context) {
        // Keeping the application context rather than the caller's means the registration does not
        // hold on to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();

        StringFog.decrypt("", "");
        SdkLogger.debug(TAG);

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt("", ""));

        this.context.registerReceiver(this, filter);
    }

    public final boolean isRegistered() {
        synchronized (this) {
            return registered;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The task receives this receiver, the intent and the context, so the actual handling runs
        // off the broadcast thread.
        TaskExecutor3.execute(new ReceiverTask(this, intent, context));
    }

    /**
     * walks over a snapshot of the registered listeners
     */
    public final void notifyListeners() {

        HashSet<ConnectionListener> listeners;

        synchronized (this) {
            // Copying under the lock lets the loop run without holding it, so listeners added or
            // removed meanwhile do not disturb the iteration.
            listeners = new HashSet<>(this.listeners);
        }

        for (ConnectionListener listener : listeners) {
            listener.getClass();
        }
    }

    /**
     * returns whether the given context has an active, connected network
     */
    public static boolean isConnected(NetworkChangeReceiver sdk, Context context) {

        // A null context yields no network info and therefore false.
        NetworkInfo activeNetwork = context != null
                ? ((ConnectivityManager) context.getSystemService(StringFog.decrypt("", "")))
                        .getActiveNetworkInfo()
                : null;

        // Both an active network and its connected state are needed; an active network that is not
        // yet connected returns false.
        if (activeNetwork != null && activeNetwork.isConnected()) {

            StringFog.decrypt("", "");
            activeNetwork.getTypeName();
            StringFog.decrypt("", "");
            SdkLogger.info(TAG);

            return true;
        }

        return false;
    }


}
