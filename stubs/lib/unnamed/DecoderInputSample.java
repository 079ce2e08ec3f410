/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DecoderInputSample {
    public DecoderInputSample() {
    }
    public DecoderInputSample(Object... args) {
    }
    public byte[] data;
    public int limit;
    public int position;
    public int bytesLeft(Object... args) {
        return 0;
    }
    public <R> R readBytes(Object... args) {
        return null;
    }
    public <R> R readLine(Object... args) {
        return null;
    }
    public <R> R readString(Object... args) {
        return null;
    }
    public int readUnsignedByte(Object... args) {
        return 0;
    }
    public int readUnsignedInt(Object... args) {
        return 0;
    }
    public <R> R readUnsignedInt24(Object... args) {
        return null;
    }
    public <R> R readUnsignedShort(Object... args) {
        return null;
    }
    public <R> R reset(Object... args) {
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
