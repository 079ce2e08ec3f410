/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface CodecBufferAccess {
    default java.lang.Object get() { return null; }
    default java.util.List getCues(long timeUs) { return null; }
    default long getEventTime(int index) { return 0; }
    default int getEventTimeCount() { return 0; }
    default int getNextEventTimeIndex(long timeUs) { return 0; }
    default void onCreate() {}
}
