/*
 * Walks a tree of elements depth-first in pre-order, starting from a source iterator and asking
 * childIteratorProvider for the children of each element it returns. The stack holds parent
 * iterators whose remaining siblings are still to come, and current is the iterator being drained.
 * next descends into a non-empty child iterator, or else pops exhausted iterators, so hasNext only
 * needs to look at current.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class FlatteningIterator implements Iterator, IteratorMarker {

    public final StartedCallback childIteratorProvider;
    public final ArrayList stack;
    public Iterator current;

    public FlatteningIterator(SourceIterator sourceIterator, StartedCallback startedCallback) {
        this.childIteratorProvider = startedCallback;
        this.stack = new ArrayList();
        this.current = sourceIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // This is valid because next never leaves an exhausted current while the stack still holds
        // a parent; hasNext turns false only when every level is drained.
        return this.current.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object next = this.current.next();
        Iterator iterator = (Iterator) this.childIteratorProvider.invoke(next);
        ArrayList arrayList = this.stack;
        // Example: for root A with children B and C, next returns A and pushes the source
        // iterator; B has no children, so it is returned without descending; after C the child
        // iterator is empty and the source is restored.
        if (iterator != null && iterator.hasNext()) {
            arrayList.add(this.current);
            this.current = iterator;
            return next;
        }
        // Climb back up to the nearest parent iterator that still has elements
        while (!this.current.hasNext() && !arrayList.isEmpty()) {
            this.current = (Iterator) CollectionsKt.last(arrayList);
            CollectionsKt.removeLast(arrayList);
        }
        return next;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
