/*
 * Yields first, first+step, and so on up to last. hasNext is computed once in the constructor and
 * cleared when the last value is returned; next holds the value that nextInt will return.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator over an arithmetic progression of integer values, from a first value towards a last
 * value by a fixed step.
 */
public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int finalElement;
    public boolean hasNext;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        super();
        this.step = step;
        this.finalElement = last;
        // The progression is empty when the step points away from last. For example, (5, 1, 1)
        // gives hasNext false, and next is set to last.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = this.hasNext?first:this.finalElement;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Object next() {
        return this.nextInt();
    }

    public final int nextInt() {
        int value = this.next;
        // The progression ends only when a value equals finalElement exactly, so last must be
        // reachable from first in whole steps. For example, (1, 7, 3) yields 1, 4, 7.
        if(value == this.finalElement) {
            // An empty progression starts with next == finalElement and hasNext false, so the
            // first call throws.
            if(!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next = this.next + this.step;
        }

        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
