/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JsonBufferWriter {
    public JsonBufferWriter() {
    }
    public float size;
    public <R> R readByte(Object... args) {
        return null;
    }
    public <R> R readByteString(Object... args) {
        return null;
    }
    public <R> R writeByte(Object... args) {
        return null;
    }
    public <R> R writeUtf8(Object... args) {
        return null;
    }
    public <R> R writeUtf8Range(Object... args) {
        return null;
    }
}
