/*
 * A scheduled thread pool that works with try-with-resources. close() calls shutdown, so tasks
 * already submitted still run, and then blocks until the pool has terminated. If the waiting
 * thread is interrupted, it stops running tasks and keeps waiting.
 */
package unnamed;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AwaitingScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
    public static final int initialFlag;

    static {
        initialFlag = 0;
    }

    @Override
    public final void close() {
        if ((java.util.concurrent.ExecutorService) this != ForkJoinPool.commonPool()) {
            // An executor that has already terminated returns at once, so calling close a second
            // time is cheap.
            boolean isTerminated = isTerminated();
            if (!isTerminated) {
                shutdown();
                boolean z = false;
                // Keep waiting after an interrupt, then restore the interrupt flag
                while (!isTerminated) {
                    try {
                        // When the one-day wait times out it returns false, and the loop waits
                        // again; only termination ends the loop.
                        isTerminated = awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (!z) {
                            // The first interrupt calls shutdownNow, which interrupts running
                            // tasks and drops queued ones. Later interrupts are absorbed until the
                            // pool terminates.
                            shutdownNow();
                            z = true;
                        }
                    }
                }
                if (z) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public AwaitingScheduledExecutor(int i, RejectedExecutionHandler rejectedExecutionHandler) {
        super(i, rejectedExecutionHandler);
    }
}
