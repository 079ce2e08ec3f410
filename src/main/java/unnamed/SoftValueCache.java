/*
 * Gives each class its own lazily created SoftHolder, which starts out holding a soft reference to
 * null.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftValueCache extends ClassValue {
    @Override // java.lang.ClassValue
    public final Object computeValue(Class type) {
        Preconditions.checkNotNull(type, "type");
        SoftHolder holder = new SoftHolder();
        holder.ref = new SoftReference(null);
        return holder;
    }
}
