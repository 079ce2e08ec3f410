/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SearchRepository {
    public SearchRepository() {
    }
    public static java.lang.Object cache;
    public java.lang.Object listener;
    public static java.lang.Object mainHandler;
    public static <R> R fetchJson(Object... args) {
        return null;
    }
    public <R> R parseResults(Object... args) {
        return null;
    }
}
