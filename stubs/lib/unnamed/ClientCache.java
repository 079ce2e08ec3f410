/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ClientCache {
    public ClientCache() {
    }
    public java.lang.Object activeSession;
    public java.lang.Object audioEntries;
    public java.lang.Object cacheKey;
    public java.lang.Object captionEntries;
    public java.lang.Object entries;
    public java.util.HashSet loadedNames;
    public boolean started;
    public ResourceStore store;
    public java.lang.Object subtitleEntries;
    public ImmutableList variants;
    public java.lang.Object version;
    public static <R> R buildUri(Object... args) {
        return null;
    }
    public static <R> R collectUris(Object... args) {
        return null;
    }
    public <R> R evictExpired(Object... args) {
        return null;
    }
    public <R> R refresh(Object... args) {
        return null;
    }
    public static class ImmutableList {
        public ImmutableList() {
        }
        public ImmutableList(Object... args) {
        }
    }
}
