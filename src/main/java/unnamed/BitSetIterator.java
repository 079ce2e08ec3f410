/*
 * Walks the set bit indices of the owner's bits in ascending order and returns each one boxed as
 * an Integer. nextIndex always holds the next index to return, and -1 means the iteration is
 * finished.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BitSetIterator implements Iterator {
  public int nextIndex;
  public final IndexSet owner;

  public BitSetIterator(IndexSet owner) {
    this.owner = owner;
    int first;
    if (owner.bits.isEmpty()) {
      first = -1;
    } else {
      first = owner.bits.nextSetBit(0);
    }

    this.nextIndex = first;
  }

  @Override
  public final boolean hasNext() {
    return this.nextIndex != -1;
  }

  @Override
  public final Object next() {
    if (this.hasNext()) {
       int current = this.nextIndex;
       // The search starts at current + 1 so the index just returned is not found again. The next
       // index is looked up eagerly, so a bit set afterwards below the stored nextIndex is never
       // returned.
       this.nextIndex = this.owner.bits.nextSetBit(current + 1);
       return current;
    } else {
       throw new NoSuchElementException();
    }
 }
}
