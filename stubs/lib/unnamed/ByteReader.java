/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ByteReader {
    byte[] data = null;
    int limit = 0;
    default <R> R bytesLeft(Object... args) {
        return null;
    }
    default short readByte() { return 0; }
    default <R> R readUnsignedByte(Object... args) {
        return null;
    }
    default <R> R readUnsignedInt(Object... args) {
        return null;
    }
    default <R> R reset(Object... args) {
        return null;
    }
    default <R> R setPosition(Object... args) {
        return null;
    }
    default <R> R wrap(Object... args) {
        return null;
    }
}
