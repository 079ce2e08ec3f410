/*
 * Map wrapper over a backing map that treats a null key as absent. Lookups and containsKey give
 * null or false for null, while size and isEmpty leave out a null-keyed entry when the backing map
 * holds one. Equality, hashing and containsValue use ForwardingMap's standard implementations.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullSafeListMap extends ForwardingMap {
    public final Map backingMap;

    public NullSafeListMap(Map map) {
        this.backingMap = map;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return obj != null && super.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return super.standardContainsValue(obj);
    }

    @Override
    public final Set entrySet() {
        return MapViews.filter(super.entrySet(), new KeyViewTransformer(0));
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && super.standardEquals(obj);
    }

    @Override
    public final Object get(Object obj) {
        // Values are cast to List, so a non-list value stored under a non-null key throws
        // ClassCastException.
        return obj == null ? null : (List) super.get(obj);
    }

    @Override
    public final int hashCode() {
        return super.standardHashCode();
    }

    @Override
    public final boolean isEmpty() {
        if (super.isEmpty()) {
            return true;
        }
        // For example, a backing map holding only a null key mapped to a list counts as empty and
        // reports size 0.
        return super.size() == 1 && super.containsKey((Object) null);
    }

    @Override
    public final Set keySet() {
        return MapViews.filter(super.keySet(), new KeyViewTransformer(1));
    }

    @Override
    public final int size() {
        return super.size() - (super.containsKey((Object) null) ? 1 : 0);
    }

    @Override
    public final Map delegate() {
        return this.backingMap;
    }
}
