/*
 * An iterator that never yields anything. hasNext is false, next throws NoSuchElementException and
 * remove throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator {
    /**
     * Only selects a switch branch, and every branch behaves the same, so any value gives the same
     * empty iterator.
     */
    public final int type;

    public EmptyIterator(int type) {
        this.type = type;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.type) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.type) {
            case 0:
                throw new NoSuchElementException();
            default:
                throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
