/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ClientCache {
    public ClientCache() {
    }
    public Object audioEntries;
    public Object cacheKey;
    public Object captionEntries;
    public HashSet loadedNames;
    public ResourceStore store;
    public Object subtitleEntries;
    public ImmutableList variants;
    public Object version;
    public static <R> R buildUri(Object... args) {
        return null;
    }
    public static <R> R collectUris(Object... args) {
        return null;
    }
    public <R> R refresh(Object... args) {
        return null;
    }
}
