/*
 * Given a failure cause, the stored function produces a replacement future, and setResult hands
 * that future to setFuture so this future takes on that future's outcome.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncTransformFuture extends CatchingFuture {
    @Override
    public final Object transform(Object fn, Throwable cause) {
        AsyncFallbackFunction asyncFn = (AsyncFallbackFunction) fn;
        ListenableFuture future = asyncFn.apply(cause);
        // A null return is rejected here, before setResult could receive it.
        Controller.checkNotNull(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFn);
        return future;
    }

    @Override
    public final void setResult(Object result) {
        setFuture((ListenableFuture) result);
    }

    public AsyncTransformFuture(ListenableFuture future, Class numberClass, Object fn) {
        super(future, numberClass, fn);
    }
}
