/*
 * Completes an AbstractFuture with the outcome of another future it was set to follow, while the
 * owner's value field still holds this runnable as a placeholder. If the owner has since been
 * cancelled or completed another way, the placeholder is gone and the run does nothing.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class SetFutureRunnable implements Runnable {
    public final com.google.common.util.concurrent.AbstractFuture owner;
    public final ListenableFuture future;

    public SetFutureRunnable(
            com.google.common.util.concurrent.AbstractFuture owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        com.google.common.util.concurrent.AbstractFuture localOwner = this.owner;
        // A different value means the owner was already resolved, so the delegate's result must be
        // dropped.
        if (localOwner.value != this) {
            // nothing to do
            return;
        }
        Object valueToSet = com.google.common.util.concurrent.AbstractFuture.getFutureValue(future);
        // The compare-and-set from this placeholder to the result lets only one completion win;
        // complete then runs with no interrupt task.
        if (com.google.common.util.concurrent.AbstractFuture.ATOMIC_HELPER.casValue(localOwner, this, valueToSet)) {
            com.google.common.util.concurrent.AbstractFuture.complete(localOwner, /* callInterruptTask= */ false);
        }
    }
}
