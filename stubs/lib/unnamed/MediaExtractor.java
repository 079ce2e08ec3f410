/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface MediaExtractor {
    default void init(unnamed.TrackOutputHost output) {}
    default int read(unnamed.ExtractorInput input, unnamed.ExtractorOutput seekPosition) throws androidx.media3.common.ParserException, java.io.EOFException { return 0; }
    default void release() {}
    default void seek(long position, long timeUs) {}
    default boolean sniff(unnamed.ExtractorInput input) throws java.io.EOFException { return false; }
}
