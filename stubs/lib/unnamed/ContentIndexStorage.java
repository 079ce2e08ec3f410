/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ContentIndexStorage {
    default void delete() {}
    default void dispatchToUi() {}
    default void fetch(Call2 call, Response2 response) {}
    default Object get() { return null; }
    default unnamed.ByteSink getBody() { return null; }
    default void onFail(Call2 call, Throwable t) {}
    default void onUpdate(unnamed.CachedContentEntry content) {}
}
