/*
 * Single-method contract that turns a SerialType into a ValueSerializer.
 */
package unnamed;

public interface Mapper {
    ValueSerializer map(SerialType value);
}
