/*
 * Marks a Set that also carries Kotlin's mapped-collection marker interface.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ExtendedSet extends Set, Collection, KMappedMarker {
}
