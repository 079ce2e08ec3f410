/*
 * Abstract base for dispatchers that act as the interceptor element of a coroutine context.
 * Subclasses implement dispatch, while get and minusKey answer context lookups for the interceptor
 * key or for any ContextKey whose base is this dispatcher's key.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class CoroutineDispatcher extends BaseContextElement implements ContinuationInterceptorElement {

    public static final ContextKey Key = new ContextKey(ContextKeys.interceptorKey, new CastFunction(7));

    public CoroutineDispatcher() {
        super(ContextKeys.interceptorKey);
    }

    public abstract void dispatch(StreamOptions streamOptions, Runnable runnable);

    public void dispatchyield(StreamOptions streamOptions, Runnable runnable) {
        DispatchHelper.dispatch(this, streamOptions, runnable);
    }

    /**
     * Returns true for every dispatcher except UnconfinedDispatcher instances.
     */
    public boolean isDispatchNeeded(StreamOptions streamOptions) {
        return !(this instanceof UnconfinedDispatcher);
    }

    @Override
    public final ContextElement get(ElementKey key) {
        Preconditions.checkNotNull(key, "key");
        // A plain key matches only when it is the interceptor key itself; a ContextKey matches
        // when it is this element's key or has that key as its base, and its safeCast then decides
        // the result.
        if (!(key instanceof ContextKey)) {
            return ContextKeys.interceptorKey == key ? this : null;
        }
        ContextKey contextKey = (ContextKey) key;
        ElementKey ownKey = getKey();
        Preconditions.checkNotNull(ownKey, "key");
        if (ownKey != contextKey && contextKey.baseKey != ownKey) {
            return null;
        }
        ContextElement element = (ContextElement) contextKey.safeCast.invoke(this);
        if (element != null) {
            return element;
        } else {
            return null;
        }
    }

    @Override
    public final StreamOptions minusKey(ElementKey key) {
        Preconditions.checkNotNull(key, "key");
        if (!(key instanceof ContextKey)) {
            return ContextKeys.interceptorKey == key ? EmptyCoroutineContext.INSTANCE : this;
        } else {
            ContextKey contextKey = (ContextKey) key;
            ElementKey ownKey = getKey();
            Preconditions.checkNotNull(ownKey, "key");
            // Removing the matching key leaves an empty context, because this dispatcher is a
            // single element; any other key leaves the context unchanged.
            return (ownKey == contextKey || contextKey.baseKey == ownKey) && contextKey.safeCast.invoke(this) != null ? EmptyCoroutineContext.INSTANCE : this;
        }
    }

    public CoroutineDispatcher limitedParallelism(int parallelism) {
        // The count is validated before the wrapper is built, so an invalid value never produces a
        // LimitedDispatcher.
        Preconditions2.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + AccessGuard.hexAddress(this);
    }
}
