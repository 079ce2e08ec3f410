/*
 * Base for named lists that holds a name, an enabled flag and a read-only list, all fixed at
 * construction.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class AbstractNamedList implements NamedList {

    public final String name;
    public final List items;
    public final boolean enabled;

    public AbstractNamedList(String name, List list, boolean enabled) {
        this.name = name;
        // unmodifiableList wraps the list rather than copying it, so later changes to the caller's
        // list still show through items.
        this.items = Collections.unmodifiableList(list);
        this.enabled = enabled;
    }
}
