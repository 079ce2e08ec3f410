/*
 * Mutable holder pairing one untyped value with a Callback2.
 */
package unnamed;

public final class Slot2 {
    public Object value;
    public Callback2 callback;
}
