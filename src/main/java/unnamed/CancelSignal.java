/*
 * Cancellation token of one plugin operation: the context it belongs to, a session number that
 * tells later operations apart, and the runtime call in flight, which cancel also stops.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class CancelSignal {
    private static final AtomicLong SESSIONS = new AtomicLong();

    public final boolean adult;
    public final long session = SESSIONS.incrementAndGet();
    public volatile PluginCallback call;
    private volatile boolean cancelled;

    public CancelSignal(boolean adult) {
        this.adult = adult;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        PluginCallback running = call;
        if (running != null) running.cancel();
    }
}
