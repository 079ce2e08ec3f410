/*
 * Runs a PluginCatalog task on the catalog's pool (kind 15) and posts its result to the caller's
 * callback on the main thread: a null result is a failure.
 */
package unnamed;

import com.belvevio.global.plugins.PluginCatalog;

/**
 * The four values are untyped; for kind 15 they are the catalog, the cancel signal, the task and
 * the callback, in that order.
 */
public final class PluginRefreshRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PluginRefreshRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind != 15) return;
        PluginCatalog catalog = (PluginCatalog) first;
        CancelSignal signal = (CancelSignal) second;
        ErrorCallback2<Object> callback = (ErrorCallback2<Object>) fourth;
        Object result = null;
        String error = null;
        try {
            result = ((Task2) third).runSearch(signal);
            // A task that returns null counts as a failure with a fixed message.
            if (result == null) error = "No se pudieron consultar los plugins.";
        } catch (Exception e) {
            // The catalog supplies the text for an exception, so the user sees its wording rather
            // than the raw exception.
            error = catalog.errorMessageFor(e);
        } finally {
            // Runs on success and on failure, so a finished task's signal always leaves the
            // catalog's active set.
            catalog.activeSignals.remove(signal);
        }
        // Checked here and again on the main thread, because the call can be cancelled while the
        // post waits in the queue; a cancelled call reaches neither callback method.
        if (signal.isCancelled()) return;
        final Object value = result;
        final String message = error;
        catalog.mainHandler.post(() -> {
            if (signal.isCancelled()) return;
            if (message != null) callback.onError(message);
            else callback.onSuccess(value);
        });
    }
}
