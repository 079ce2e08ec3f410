/*
 * Wraps a key with a two-slot listener list and two flags. Equality and hashing use only the key,
 * so wrappers with equal keys count as the same entry in hash collections.
 */
package unnamed;

public final class KeyedWrapper {
    public boolean attached;
    public final Object key;
    public ListenerList listeners;
    public boolean ready;

    public KeyedWrapper(Object key) {
        this.key = key;
        this.listeners = new ListenerList(2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The key must be non-null, or equals and hashCode throw; wrappers of subclasses never
        // match because the classes must be identical.
        return obj != null && KeyedWrapper.class == obj.getClass() && this.key.equals(((KeyedWrapper) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
