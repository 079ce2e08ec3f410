/*
 * Read-only iterator over two kinds of lazy sequence, chosen by constructor. Kind 0 walks a
 * GeneratorSequence: it calls the initial supplier once, then the next function on each previous
 * value, until a result is null. Kind 1 walks a SubSequence: it skips the source iterator up to
 * startIndex, then yields items until endIndex.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, EntryMarker {

    public final ItemSequence source;
    public final int kind;

    /**
     * For kind 0: -2 means not started, -1 means the value was consumed, 0 means ended and 1 means
     * a value is ready. For kind 1: the number of source items consumed so far.
     */
    public int index;

    /**
     * Holds the latest generated value for kind 0, or the source iterator for kind 1.
     */
    public Object current;

    public SequenceIterator(SubSequence body) {
        this.kind = 1;
        this.source = body;
        this.current = body.source.iterator();
    }

    public SequenceIterator(GeneratorSequence source) {
        this.kind = 0;
        this.source = source;
        this.index = -2;
    }

    public void advance() {
        Object nextResult;
        GeneratorSequence owner = (GeneratorSequence) this.source;
        if (this.index == -2) {
            nextResult = ((AdRequest2) owner.initialSupplier).invoke();
        } else {
            ValueMapper nextFunction = (ValueMapper) owner.nextFunction;
            Object current = this.current;
            nextResult = nextFunction.invoke(current);
        }

        this.current = nextResult;
        // A null result ends the sequence, so a generator can never yield null as an element.
        this.index = this.current == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        boolean result;
        switch (this.kind) {
            case 0: {
                // The next value is computed only when it is needed, so repeated hasNext() calls
                // do not advance the sequence.
                if (this.index < 0) {
                    this.advance();
                }
                result = this.index == 1;
                break;
            }
            default: {
                SubSequence owner = (SubSequence) this.source;
                Iterator iterator = (Iterator) this.current;
                // Skipping happens lazily on first access; for example, a startIndex of 2 discards
                // two source items before anything is returned.
                while (this.index < owner.startIndex && iterator.hasNext()) {
                    iterator.next();
                    ++this.index;
                }
                // endIndex is exclusive: with start 2 and end 5, the items at 2, 3 and 4 are
                // returned.
                result = this.index < owner.endIndex && iterator.hasNext();
                break;
            }
        }

        return result;
    }

    @Override
    public final Object next() {
        Object result = null;
        switch (this.kind) {
            case 0: {
                if (this.index < 0) {
                    this.advance();
                }
                if (this.index != 0) {
                    result = this.current;
                    // Marks the value as consumed, so the next access derives a fresh value from
                    // it.
                    this.index = -1;
                } else {
                    IteratorStateErrors.throwNoSuchElement();
                }
                break;
            }
            default: {
                SubSequence owner = (SubSequence) this.source;
                Iterator iterator = (Iterator) this.current;
                while (this.index < owner.startIndex && iterator.hasNext()) {
                    iterator.next();
                    ++this.index;
                }
                if (this.index < owner.endIndex) {
                    ++this.index;
                    result = iterator.next();
                } else {
                    IteratorStateErrors.throwNoSuchElement();
                }
                break;
            }
        }

        return result;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }
}
