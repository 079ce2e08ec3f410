/*
 * Wraps a Retrofit Call in a CompletableFuture, so cancelling the future with interruption also
 * cancels the HTTP call.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import retrofit2.Call;

public final class CancellableFuture extends CompletableFuture {
    public final Call task;

    public CancellableFuture(Call cancellable) {
        this.task = cancellable;
    }

    @Override
    public final boolean cancel(boolean z) {
        // Without interruption only the future is cancelled, and the call keeps running.
        if (z) {
            this.task.cancel();
        }
        return super.cancel(z);
    }
}
