/*
 * Splits a character sequence into strings. The strategy object produces the iterator and is
 * handed this splitter, which carries the settings for empty strings, trimming and limit. of(char)
 * builds a splitter for a single separator character with empty strings kept, NoneMatcher as
 * trimmer and Integer.MAX_VALUE as limit. split drains the iterator into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Splitter {
  public final CallbackDispatcher strategy;
  public final boolean omitEmptyStrings;
  public final CharPredicate trimmer;
  public final int limit;

  public Splitter(CallbackDispatcher strategy, boolean omitEmptyStrings, CharPredicate trimmer, int limit) {
    this.strategy = strategy;
    this.omitEmptyStrings = omitEmptyStrings;
    this.trimmer = trimmer;
    this.limit = limit;
  }

  /** Returns a splitter that splits on the given single character. */
  public static Splitter of(char c) {
    SingleCharMatcher separatorMatcher = new SingleCharMatcher(c);
    return new Splitter(
            new CallbackDispatcher(separatorMatcher, 27),
            /* omitEmptyStrings= */ false,
            /* trimmer= */ NoneMatcher.INSTANCE,
            /* limit= */ Integer.MAX_VALUE);
  }

  /** Separates {@code sequence} into string components and returns them as a list. */
  public List split(CharSequence sequence) {
    // A null sequence fails here with NullPointerException before any iterator is created.
    Objects.requireNonNull(sequence);

    Iterator<String> iterator = strategy.iterator(this, sequence);
    List<String> result = new ArrayList<String>();
    while (iterator.hasNext()) {
      result.add(iterator.next());
    }
    // The returned list cannot be changed, and any attempt to add or remove throws
    // UnsupportedOperationException.
    return Collections.unmodifiableList(result);
  }
}
