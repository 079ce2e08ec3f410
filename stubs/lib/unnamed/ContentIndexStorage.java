/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ContentIndexStorage {
    default void delete() throws androidx.media3.database.DatabaseIOException {}
    default void dispatchToUi() {}
    default boolean exists() throws androidx.media3.database.DatabaseIOException { return false; }
    default void fetch(Call2 call, Response2 response) {}
    default java.lang.Object get() { return null; }
    default unnamed.ByteSink getBody() { return null; }
    default void initialize(long uid) {}
    default void load(java.util.HashMap map, android.util.SparseArray array) throws java.io.IOException {}
    default void onCancel() {}
    default void onFail(Call2 call, java.lang.Throwable t) {}
    default void onRemove(unnamed.CachedContentEntry content, boolean removeImmediately) {}
    default void onUpdate(unnamed.CachedContentEntry content) {}
    default void storeFully(java.util.HashMap map) throws java.io.IOException {}
    default void storeIncremental(java.util.HashMap map) throws java.io.IOException {}
    default void submit(java.lang.String text, java.lang.String extra) {}
}
