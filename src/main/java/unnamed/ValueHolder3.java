/*
 * Extends ReadableState with a single write operation, setValue.
 */
package unnamed;

public interface ValueHolder3 extends ReadableState {
    void setValue(Object value);
}
