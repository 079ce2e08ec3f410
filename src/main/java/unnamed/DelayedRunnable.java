/*
 * Wraps a StreamRequest as a ScheduledTask built from a long value; run delegates to the request,
 * and toString appends the request's text after the task's own.
 */
package unnamed;

public final class DelayedRunnable extends ScheduledTask {
    public final StreamRequest task;

    public DelayedRunnable(final long i, final StreamRequest runnable) {
        super(i);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
