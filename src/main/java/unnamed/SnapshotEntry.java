/*
 * Map entry handed out by a MapIterator. It snapshots the iterator's current key and value when
 * built and writes changes back through the iterator's map.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class SnapshotEntry implements Map.Entry, KMutableEntry {
    public final Object key;
    public final MapIterator owner;
    public Object value;

    /**
     * The iterator must have a current entry; a null current fails checkNotNull.
     */
    public SnapshotEntry(MapIterator mapIterator) {
        this.owner = mapIterator;
        Map.Entry entry = mapIterator.current;
        Preconditions.checkNotNull(entry);
        this.key = entry.getKey();
        Map.Entry entry2 = mapIterator.current;
        Preconditions.checkNotNull(entry2);
        this.value = entry2.getValue();
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        MapIterator mapIterator = this.owner;
        // Writing is refused with ConcurrentModificationException once the map's modCount differs
        // from the count the iterator expects.
        if (mapIterator.map.currentNode().modCount != mapIterator.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        Object obj2 = this.value;
        mapIterator.map.put(this.key, obj);
        this.value = obj;
        // The snapshot is updated after put, so getValue reflects the write; the old value
        // returned comes from the snapshot.
        return obj2;
    }
}
