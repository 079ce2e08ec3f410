/*
 * Task whose execute hands its stored target to TaskExecutor3.submit rather than running it
 * directly.
 */
package unnamed;

public final class DelegatingTask extends TaskBase {
    public final TaskTarget target;

    public DelegatingTask(TaskTarget task) {
        this.target = task;
    }

    @Override
    public final void execute() {
        TaskExecutor3.submit(this.target);
    }
}
