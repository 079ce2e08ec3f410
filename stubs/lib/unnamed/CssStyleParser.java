/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CssStyleParser {
    public CssStyleParser() {
    }
    public static java.util.regex.Pattern FONT_SIZE_PATTERN;
    public static java.util.regex.Pattern VOICE_PATTERN;
    public DecoderInputSample buffer;
    public java.lang.StringBuilder builder;
    public static <R> R readIdentifier(Object... args) {
        return null;
    }
    public static <R> R readNextToken(Object... args) {
        return null;
    }
    public static <R> R skipWhitespaceAndComments(Object... args) {
        return null;
    }
}
