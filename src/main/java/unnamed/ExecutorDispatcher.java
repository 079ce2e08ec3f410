/*
 * Dispatcher singleton that always asks for dispatch and forwards every task to the shared
 * WorkerDispatcher taken from DefaultDispatchers.
 */
package unnamed;

public final class ExecutorDispatcher extends TaskDispatcher {

    public static final ExecutorDispatcher instance;
    public static final WorkerDispatcher delegate;

    static {
        instance = new ExecutorDispatcher();
        delegate = DefaultDispatchers.shared;
    }

    @Override
    public final boolean isDispatchNeeded(TaskContext context) {
        // The getClass calls act only as null checks; the method returns true whatever the
        // context.
        context.getClass();
        delegate.getClass();
        return !false;
    }

    @Override
    public final void dispatch(TaskContext context, Runnable runnable) {
        context.getClass();
        runnable.getClass();
        delegate.dispatch(context, runnable);
    }
}
