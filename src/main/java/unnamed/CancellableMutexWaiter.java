/*
 * Lets a cancellable continuation wait in a mutex's queue, passing dispatch, cancellation, state
 * queries and plain resumes unchanged to the wrapped continuation. Only the two lock-handoff paths
 * add behaviour. Each one clears the mutex's h through its set call and resumes with a handler
 * built from the mutex and this waiter.
 */
package unnamed;

public final class CancellableMutexWaiter implements ResumableContinuation, LockWaiter {
    public final kotlinx.coroutines.sync.a mutex;
    public final ResumableContinuationImpl continuation;

    public CancellableMutexWaiter(kotlinx.coroutines.sync.a mutex, ResumableContinuationImpl continuation) {
        this.mutex = mutex;
        this.continuation = continuation;
    }

    @Override
    public final void dispatchResume(QueueSegment segment, int i) {
        this.continuation.dispatchResume(segment, i);
    }

    @Override
    public final OwnerToken tryResumeWithLock(Object obj, ThreeArgFunction onCancellation) {
        kotlinx.coroutines.sync.a lock = this.mutex;
        // The caller's onCancellation is not passed on; a ReleaseOnCancel tied to this mutex and
        // waiter is used instead, and obj must be a UnitValue or the cast fails.
        OwnerToken token = this.continuation.tryResumeWithHandler((UnitValue) obj, new ReleaseOnCancel(lock, this));
        // h is cleared only when the resume attempt gives a token; a null token leaves h as it was
        // and goes back to the caller.
        if (token != null) {
            kotlinx.coroutines.sync.a.h.set(lock, null);
        }
        return token;
    }

    @Override
    public final boolean cancelWaiter(Throwable th) {
        return this.continuation.cancelWaiter(th);
    }

    @Override
    public final void resumeAndUnlock(Object obj, ThreeArgFunction onCancellation) {
        // On this path h is cleared before resuming, with no condition, and the continuation
        // always gets UnitValue.INSTANCE whatever obj is.
        kotlinx.coroutines.sync.a.h.set(this.mutex, null);
        UnlockHandler unlockHandler = new UnlockHandler(this.mutex, this);
        this.continuation.resumeWithHandler(UnitValue.INSTANCE, unlockHandler);
    }

    @Override
    public final ExecutionContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }

    @Override
    public final boolean isActive() {
        return this.continuation.isActive();
    }

    @Override
    public final boolean isCancelled() {
        return this.continuation.isCancelled();
    }

    @Override
    public final void resumeWithValue(Object obj) {
        this.continuation.resumeWithValue(obj);
    }

    @Override
    public final void resumeWithHandler(Object obj, StartedCallback callback) {
        this.continuation.resumeWithHandler((UnitValue) obj, callback);
    }
}
