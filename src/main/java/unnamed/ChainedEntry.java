/*
 * Immutable key-value entry with previous and next links, which lets entries be threaded into a
 * doubly linked chain by whatever code sets those fields.
 */
package unnamed;

import java.util.Map;

public final class ChainedEntry implements Map.Entry {
    public ChainedEntry previous;
    public ChainedEntry next;
    public final Object key;
    public final Object value;

    public ChainedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object object) {
        // Always throws, so an entry's value can never change after construction.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ChainedEntry) {
            ChainedEntry that = (ChainedEntry) object;
            // Key and value must both be non-null, since equals and hashCode call methods on them
            // directly.
            return key.equals(that.key) && value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
