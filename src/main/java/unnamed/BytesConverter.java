/*
 * Pairs a reported class type with turning a byte array into an object.
 */
package unnamed;

public interface BytesConverter {
    Class getClassType();

    Object deserialize(byte[] bytes);
}
