package unnamed;

import java.util.Comparator;

/**
 * Exposes public access to an object's comparator.
 *
 */
public interface SortedIterable extends Iterable {
  /**
   * Returns the comparator that orders this iterable's elements.
   */
  public Comparator comparator();
}
