/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface SegmentIndex {
    default long getRemainingBytes(long position) { return 0L; }
    default long seekOffset(long position, long duration) { return 0L; }
    default long skipOffset(long position, long duration) { return 0L; }
    default long getMaxOffset(long position, long duration) { return 0L; }
    default RangedResource getBuffer(long position) { return null; }
    default long getNegativeOffset(long position, long duration) { return 0L; }
    default long getMinOffset(long position) { return 0L; }
    default long getFirstIndex() { return 0L; }
    default long getSeekOffset(long position, long duration) { return 0L; }
    default boolean isExplicit() { return false; }
}
