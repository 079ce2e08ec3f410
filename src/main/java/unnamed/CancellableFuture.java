package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final Cancellable task;

    public CancellableFuture(Cancellable cancellable) {
        this.task = cancellable;
    }

    @Override
    public final boolean cancel(boolean z) {
        // Only an interrupting cancel reaches the task; cancel(false) only marks this future
        // cancelled.
        if (z) {
            this.task.cancel();
        }
        return super.cancel(z);
    }
}
