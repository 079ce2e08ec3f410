package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class RefCountTracker {
    public final long[] counts;
    public volatile boolean dirty;
    public final boolean[] flags;
    public final ReentrantLock lock = new ReentrantLock();
    public final ReentrantLock notifyLock;
    public volatile boolean pending;

    public RefCountTracker(int size) {
        this.counts = new long[size];
        this.flags = new boolean[size];
        this.notifyLock = new ReentrantLock();
    }

    /**
     * Acquires references for the given indices, setting "dirty" if any count goes from 0 to 1.
     * Returns true if a count went from 0 to 1, or if dirty or pending is set.
     */
    public final boolean acquire(int[] indices) {
        indices.getClass();
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            boolean transitioned = false;
            for (int i : indices) {
                long[] counts = this.counts;
                int idx = i;
                if (counts[idx]++ == 0L) {
                    this.dirty = true;
                    transitioned = true;
                }
            }
            if (transitioned || this.dirty || this.pending) {
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Releases references for the given indices, setting "dirty" if any count goes from 1 to 0.
     * Returns true if a count went from 1 to 0, or if dirty or pending is set.
     */
    public final boolean release(int[] indices) {
        indices.getClass();
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            boolean transitioned = false;
            for (int i : indices) {
                long[] counts = this.counts;
                int idx = i;
                if (counts[idx]-- == 1L) {
                    this.dirty = true;
                    transitioned = true;
                }
            }
            if (transitioned || this.dirty || this.pending) {
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }
}
