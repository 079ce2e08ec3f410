/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class EmojiConfig {
    public EmojiConfig() {
    }
    public android.content.Context context;
    public MultiFormatHelper helper;
    public RunLengthEncodedGlyphInfo loadCallback;
    public java.lang.Object lock;
    public <R> R cleanUp(Object... args) {
        return null;
    }
    public <R> R fetchFont(Object... args) {
        return null;
    }
}
