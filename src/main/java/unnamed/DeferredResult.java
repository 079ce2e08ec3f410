package unnamed;

public interface DeferredResult extends Deferrable {
    /**
     * Takes the caller's continuation and returns an untyped Object.
     */
    Object await(CoroutineContinuation coroutineContinuation);

    Object getCompleted();

    Throwable getCompletionExceptionOrNull();
}
