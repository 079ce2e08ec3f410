/*
 * Immutable Map.Entry that pairs a key and a value, compares and hashes both, and refuses
 * setValue.
 */
package unnamed;

import java.util.Map;

public final class ReadOnlyMapEntry implements Map.Entry, EntryMarker {
    public final Object key;
    public final Object value;

    public ReadOnlyMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Equal only to another ReadOnlyMapEntry, not to other Map.Entry types, comparing keys first
     * and then values with JsonParser.objectsEqual.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReadOnlyMapEntry)) {
            return false;
        } else {
            ReadOnlyMapEntry entry = (ReadOnlyMapEntry) other;
            if (!JsonParser.objectsEqual(this.key, entry.key)) {
                return false;
            } else {
                return JsonParser.objectsEqual(this.value, entry.value);
            }
        }
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * The hash is 31 times the key hash plus the value hash, with null counting as 0; key "a"
     * (hash 97) with a null value gives 3007.
     */
    public final int hashCode() {
        Object field = this.key;
        int valueHash = 0;
        int hash;
        if (field == null) {
            hash = 0;
        } else {
            hash = field.hashCode();
        }

        hash *= 31;
        field = this.value;
        if (field != null) {
            valueHash = field.hashCode();
        }

        return hash + valueHash;
    }

    /**
     * Always throws UnsupportedOperationException, so the entry never changes after construction.
     */
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Produces the form MapEntry(key=k, value=v), printing null for a missing key or value.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MapEntry(key=");
        builder.append(this.key);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(")");
        return builder.toString();
    }
}
