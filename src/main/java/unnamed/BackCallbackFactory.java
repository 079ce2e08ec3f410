/*
 * Builds back-gesture callbacks for the platform OnBackInvokedCallback API through one shared
 * instance. The caller supplies separate handlers for gesture start, progress, invoke and cancel.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback createCallback(StartedCallback onBackStarted,
                                                      StartedCallback onBackProgressed,
                                                      BackInvokedListener onBackInvoked,
                                                      BackInvokedListener onBackCancelled) {
        // Every handler goes through Preconditions.checkNotNull, tagged with its parameter name,
        // before any BackCallbackImpl is constructed.
        Preconditions.checkNotNull(onBackStarted, "onBackStarted");
        Preconditions.checkNotNull(onBackProgressed, "onBackProgressed");
        Preconditions.checkNotNull(onBackInvoked, "onBackInvoked");
        Preconditions.checkNotNull(onBackCancelled, "onBackCancelled");

        return new BackCallbackImpl(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled);
    }
}
