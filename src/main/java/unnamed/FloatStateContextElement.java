/*
 * Context element holding one Compose snapshot float, sizeFraction, which starts at 1.0. Its key
 * is SharedKeys.ELEMENT_KEY. Lookup, key removal and combining with another context are passed to
 * shared helpers, after null checks on their arguments.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

public final class FloatStateContextElement implements ContextElement {

    /**
     * Snapshot state, so reads inside observing Compose scopes are tracked and writes trigger
     * their updates.
     */
    public final ParcelableSnapshotMutableFloatState sizeFraction;

    public FloatStateContextElement() {
        int runtimeMarker = androidx.compose.runtime.a.a_4;
        this.sizeFraction = new ParcelableSnapshotMutableFloatState(1.0f);
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // As a single element, fold applies the operation once, to the initial value and this.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        Preconditions.checkNotNull(key, "key");
        return AdAccess.getElement(this, key);
    }

    @Override
    public ContextKey getKey() {
        return SharedKeys.ELEMENT_KEY;
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        Preconditions.checkNotNull(key, "key");
        return AdAccess.minusElementKey(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        Preconditions.checkNotNull(context, "context");
        return AnimMath.plusContext(this, context);
    }
}
