/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ParsableBuffer {
    public ParsableBuffer() {
    }
    public ParsableBuffer(Object... args) {
    }
    public byte[] data;
    public boolean limit;
    public float position;
    public <R> R bytesLeft(Object... args) {
        return null;
    }
    public <R> R ensureCapacity(Object... args) {
        return null;
    }
    public <R> R readBytes(Object... args) {
        return null;
    }
    public <R> R readUnsignedByte(Object... args) {
        return null;
    }
    public <R> R readUnsignedInt(Object... args) {
        return null;
    }
    public <R> R reset(Object... args) {
        return null;
    }
    public <R> R setLimit(Object... args) {
        return null;
    }
    public <R> R setPosition(Object... args) {
        return null;
    }
    public <R> R skipBytes(Object... args) {
        return null;
    }
    public <R> R wrap(Object... args) {
        return null;
    }
}
