/*
 * Withdraws one caller's interest in a shared RequestGroup. cancel() detaches this handle from its
 * group; only when the last handle leaves the group that is still active does it clear the active
 * group and cancel the group's task.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelableHandle implements Cancellable {
    public final RequestCoordinator owner;
    public final AtomicBoolean cancelled;
    public final HandleListener listener;
    public RequestGroup call;

    public CancelableHandle(RequestCoordinator owner, HandleListener listener) {
        this.owner = owner;
        this.cancelled = new AtomicBoolean();
        this.listener = listener;
    }

    @Override // unnamed.Cancellable
    public final void cancel() {
        // compareAndSet makes cancel idempotent: a second call, even from another thread, does
        // nothing.
        if (this.cancelled.compareAndSet(false, true)) {
            RequestGroup call;
            boolean shouldCancelCall;
            // Reading and nulling call under the owner's lock means at most one cancel ever sees
            // the group.
            synchronized (this.owner.lock) {
                call = this.call;
                this.call = null;
            }
            if (call != null) {
                synchronized (((RequestCoordinator) call.coordinator).lock) {
                    ((ArrayList) call.handles).remove(this);
                    shouldCancelCall = ((ArrayList) call.handles).isEmpty()
                            && ((RequestCoordinator) call.coordinator).activeGroup == call;
                    if (shouldCancelCall) {
                        ((RequestCoordinator) call.coordinator).activeGroup = null;
                    }
                }
                // The task is cancelled after the coordinator lock is released, so its cancel()
                // never runs while that lock is held.
                if (shouldCancelCall) {
                    CancellableTask request = (CancellableTask) call.task;
                    if (request != null) {
                        request.cancel();
                    }
                }
            }
        }
    }
}
