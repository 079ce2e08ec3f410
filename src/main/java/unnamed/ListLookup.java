package unnamed;

import java.util.List;

/**
 * Narrows get so that a key maps to a List.
 */
public interface ListLookup extends KeyedLookup {
    List get(Object key);
}
