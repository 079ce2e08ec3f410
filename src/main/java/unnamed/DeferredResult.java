/*
 * Declares a result that can be awaited through a Kotlin continuation, or read directly along with
 * its failure cause once completed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface DeferredResult extends Deferrable {
    Object await(Continuation coroutineContinuation);

    Object getCompleted();

    Throwable getCompletionExceptionOrNull();
}
