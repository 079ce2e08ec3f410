/*
 * Holds a cache key and its data fetcher with an empty exception list. Each value is checked for
 * null before it is stored, so a missing key or fetcher fails at construction.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FetchContext {
   public final CacheKey key;
   public final List exceptions;
   public final DataFetcher dataFetcher;

   public FetchContext(CacheKey key, DataFetcher fetcher) {
      List list = Collections.EMPTY_LIST;
      Preconditions2.checkNotNull(key, "Argument must not be null");
      this.key = key;
      Preconditions2.checkNotNull(list, "Argument must not be null");
      this.exceptions = list;
      Preconditions2.checkNotNull(fetcher, "Argument must not be null");
      this.dataFetcher = fetcher;
   }
}
