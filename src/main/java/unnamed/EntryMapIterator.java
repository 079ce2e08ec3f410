/*
 * Iterator adapter whose mapEntry turns each Map.Entry into its key when mode is 0, or into its
 * value for any other mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryMapIterator extends MappingIterator {
    public final int mode;

    public EntryMapIterator(Iterator iterator, int mode) {
        super(iterator);
        this.mode = mode;
    }

    @Override
    public final Object mapEntry(Object entry) {
        switch (this.mode) {
            case 0:
                return ((Map.Entry) entry).getKey();
            default:
                return ((Map.Entry) entry).getValue();
        }
    }
}
