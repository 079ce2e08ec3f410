/*
 * Narrows Multimap.get so that a lookup by key returns a List.
 */
package unnamed;

import java.util.List;
import com.google.common.collect.Multimap;

public interface ListLookup extends Multimap {
    List get(Object key);
}
