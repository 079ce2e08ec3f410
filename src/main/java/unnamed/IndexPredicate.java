/*
 * Tests an int index, returning true when it is accepted.
 */
package unnamed;

public interface IndexPredicate {
  boolean test(int i);
}
