/*
 * Fixed key/value map entry that also carries next and previous links, so entries can be chained
 * in a doubly linked list. Equality and hashing use only the key and value, never the links, and
 * the entry refuses value changes.
 */
package unnamed;

import java.util.Map;

public final class MapNode implements Map.Entry {
    public MapNode next;
    public MapNode previous;
    public final Object key;
    public final Object value;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MapNode)) {
            return false;
        }
        final MapNode that = (MapNode) o;
        // Only other MapNode objects can be equal; a null key or value here throws
        // NullPointerException.
        return this.key.equals(that.key)
                && this.value.equals(that.value);
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

    @Override
    public final int hashCode() {
        // XOR of the two hashes, so an entry holding "a"="a" hashes to 0.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }
}
