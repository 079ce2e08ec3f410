/*
 * Twelve distinct shared instances of one Marker type with no state, created once when the class
 * initializes. Since the class has no fields, the instances differ only by identity, so callers
 * can tell them apart only with ==.
 */
package unnamed;

public final class SharedInstances implements Marker {
    public static final SharedInstances FIRST = new SharedInstances();
    public static final SharedInstances SECOND = new SharedInstances();
    public static final SharedInstances THIRD = new SharedInstances();
    public static final SharedInstances FOURTH = new SharedInstances();
    public static final SharedInstances FIFTH = new SharedInstances();
    public static final SharedInstances SIXTH = new SharedInstances();
    public static final SharedInstances SEVENTH = new SharedInstances();
    public static final SharedInstances EIGHTH = new SharedInstances();
    public static final SharedInstances NINTH = new SharedInstances();
    public static final SharedInstances TENTH = new SharedInstances();
    public static final SharedInstances ELEVENTH = new SharedInstances();
    public static final SharedInstances TWELFTH = new SharedInstances();
}
