/*
 * Walks an inherited flat item array in which keys and values alternate, and each call to next()
 * returns a key/value entry, the key alone or the value alone, depending on the kind fixed at
 * construction.
 */
package unnamed;

public final class ArrayEntryIterator extends ArrayIteratorBase {
    public final int kind;

    public ArrayEntryIterator(int i) {
        this.kind = i;
    }

    // Items hold alternating keys and values: kind 0 yields pairs, 1 keys, anything else values.
    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                int i = this.cursor;
                // Every branch advances the cursor by two so it keeps to pair boundaries; for
                // example, cursor 4 reads items[4] and items[5] and leaves the cursor at 6.
                this.cursor = i + 2;
                Object[] items = this.items;
                return new KeyValueEntry(items[i], items[i + 1]);
            }
            case 1: {
                int i = this.cursor;
                this.cursor = i + 2;
                return this.items[i];
            }
            default: {
                int i = this.cursor;
                this.cursor = i + 2;
                return this.items[i + 1];
            }
        }
    }
}
