/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BitstreamReader {
    public BitstreamReader() {
    }
    public long currentGranule;
    public java.lang.Object extractorOutput;
    public boolean formatSet;
    public long lengthOfReadPacket;
    public java.lang.Object oggPacket;
    public java.lang.Object oggSeeker;
    public long payloadStartPosition;
    public long sampleRate;
    public boolean seekMapSet;
    public java.lang.Object setupData;
    public int state;
    public long targetGranule;
    public java.lang.Object trackOutput;
    public <R> R onSeekEnd(Object... args) {
        return null;
    }
    public <R> R preparePayload(Object... args) {
        return null;
    }
    public <R> R readHeaders(Object... args) {
        return null;
    }
    public <R> R reset(Object... args) {
        return null;
    }
}
