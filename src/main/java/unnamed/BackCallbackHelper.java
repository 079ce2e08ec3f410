package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Utilities dealing with {@link OnBackInvokedDispatcher} and {@link OnBackInvokedCallback}s. */
public final class BackCallbackHelper {
    /**
     * Shared instance; the class keeps no state of its own.
     */
    public static final BackCallbackHelper instance = new BackCallbackHelper();

    public OnBackInvokedCallback createOnBackInvokedCallback(BackInvokedListener onBackInvoked) {
        NoMatchingRowException.checkNotNull(onBackInvoked, "onBackInvoked");
        // Each call returns a new callback object. Keep that exact object, because unregistering
        // needs the same instance.
        return new BackInvokedAdapter(onBackInvoked, 4);
    }

    /**
     * Registers an {@link OnBackInvokedCallback} with an {@link OnBackInvokedDispatcher}.
     *
     * @param dispatcher The {@link OnBackInvokedDispatcher}.
     * @param priority The priority passed to {@link
     *     OnBackInvokedDispatcher#registerOnBackInvokedCallback(int, OnBackInvokedCallback)}.
     * @param callback The {@link OnBackInvokedCallback}.
     */
    public void registerCallback(Object dispatcher, int priority, Object callback) {
        // Both arguments are cast to the platform types; passing any other type throws
        // ClassCastException.
        NoMatchingRowException.checkNotNull(dispatcher, "dispatcher");
        NoMatchingRowException.checkNotNull(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public void unregisterCallback(Object dispatcher, Object callback) {
        NoMatchingRowException.checkNotNull(dispatcher, "dispatcher");
        NoMatchingRowException.checkNotNull(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
