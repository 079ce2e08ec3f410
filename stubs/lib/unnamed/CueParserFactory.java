/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface CueParserFactory {
    default int getCueType(androidx.media3.common.b bVar) { return 0; }
    default unnamed.SubtitleParser createParser(androidx.media3.common.b bVar) { return null; }
}
