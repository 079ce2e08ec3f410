// The handle of one MagicStreams request: once cancelled, its answer is dropped (ActionTask 0).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MagicStreamsPresenter {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public void cancel() {
        cancelled.set(true);
    }
}
