/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UriRewriteSpec {
    public UriRewriteSpec() {
    }
    public java.lang.Object callback;
    public ImmutableMap overrides;
    public java.lang.Object uris;
    public static class ImmutableMap {
        public ImmutableMap() {
        }
        public ImmutableMap(Object... args) {
        }
    }
}
