/*
 * Holds one untyped, mutable value with no other state or behaviour.
 */
package unnamed;

public final class ValueHolder2 {
    public Object value;
}
