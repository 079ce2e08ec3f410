/*
 * Handle of one call running in PluginRuntime; cancel stops it and its reply is dropped.
 */
package unnamed;

import java.util.concurrent.Future;

public final class PluginCallback {
    public volatile Future<?> future;
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
        Future<?> running = future;
        if (running != null) running.cancel(true);
    }
}
