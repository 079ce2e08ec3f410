/*
 * Performs the atomic field operations an AbstractFuture needs on its value, its waiter list and
 * its listener list, plus its waiter nodes, through five AtomicReferenceFieldUpdater instances
 * supplied by the caller. Each compare-and-set method retries while the field still holds the
 * expected reference, so it returns false only once another thread has really changed it. The
 * getAndSet methods swap in a TOMBSTONE node and hand back the whole previous chain, and the
 * lazySet methods publish node fields with an ordered but unfenced write.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * {@link FutureAtomicHelper} based on {@link AtomicReferenceFieldUpdater}.
 */
public final class FieldUpdaterAtomicHelper extends FutureAtomicHelper {
    /**
     * Each updater must target the field its name gives on the matching class, or the casts in the
     * getAndSet methods fail at run time.
     */
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public FieldUpdaterAtomicHelper(
            AtomicReferenceFieldUpdater waiterThreadUpdater,
            AtomicReferenceFieldUpdater waiterNextUpdater,
            AtomicReferenceFieldUpdater listenersUpdater,
            AtomicReferenceFieldUpdater waitersUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.listenersUpdater = listenersUpdater;
        this.waitersUpdater = waitersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void lazySetWaiterThread(ListenerNode waiter, Thread newValue) {
        // lazySet suits node setup before the node is published by a later compare-and-set, which
        // supplies the ordering.
        waiterThreadUpdater.lazySet(waiter, newValue);
    }

    @Override
    public final void lazySetWaiterNext(ListenerNode waiter, ListenerNode newValue) {
        waiterNextUpdater.lazySet(waiter, newValue);
    }

    @Override
    public final boolean casWaiters(com.google.common.util.concurrent.AbstractFuture future, WaiterNode expect, WaiterNode update) {
        // compareAndSet may fail even when the field matches, so the loop rereads it and gives up
        // only when the value truly differs from expect.
        while (!waitersUpdater.compareAndSet(future, expect, update)) {
            // reread
            if (waitersUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casListeners(com.google.common.util.concurrent.AbstractFuture future, ListenerNode expect, ListenerNode update) {
        while (!listenersUpdater.compareAndSet(future, expect, update)) {
            // reread
            if (listenersUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ListenerNode getAndSetListeners(com.google.common.util.concurrent.AbstractFuture future) {
        // Swapping in TOMBSTONE both claims the current listeners and signals later adders that
        // the list is closed.
        return (ListenerNode) listenersUpdater.getAndSet(future, ListenerNode.TOMBSTONE);
    }

    @Override
    public final WaiterNode getAndSetWaiters(com.google.common.util.concurrent.AbstractFuture future) {
        // Returns the waiters present at the moment of the swap; any waiter added after it sees
        // TOMBSTONE instead.
        return (WaiterNode) waitersUpdater.getAndSet(future, WaiterNode.TOMBSTONE);
    }

    @Override
    public final boolean casValue(com.google.common.util.concurrent.AbstractFuture future, Object expect, Object update) {
        while (!valueUpdater.compareAndSet(future, expect, update)) {
            // reread
            if (valueUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }
}
