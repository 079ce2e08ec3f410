/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MediaItemBuilder {
    public MediaItemBuilder() {
    }
    public java.lang.Object mediaId;
    public java.lang.Object mimeType;
    public <R> R build(Object... args) {
        return null;
    }
    public <R> R setUri(Object... args) {
        return null;
    }
}
