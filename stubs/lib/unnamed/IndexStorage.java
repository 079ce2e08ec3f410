/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface IndexStorage {
    default void delete() {}
    default boolean exists() { return false; }
    default void initialize(long uid) {}
    default void load(java.util.HashMap map, android.util.SparseArray array) {}
    default void onFailure() {}
    default void onRemove(CacheEntry entry, boolean wasRemoved) {}
    default void onSuccess(java.util.ArrayList params) {}
    default void onUpdate(CacheEntry entry) {}
    default void storeFully(java.util.HashMap map) throws java.io.IOException {}
    default void storeIncremental(java.util.HashMap map) throws java.io.IOException {}
}
