/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ActionModeCallbackSpec {
    default boolean onActionItemClicked2(unnamed.SupportActionMode mode, android.view.MenuItem item) { return false; }
    default boolean onCreateActionMode(unnamed.SupportActionMode mode, android.view.Menu menu) { return false; }
    default void onDestroyActionMode2(unnamed.SupportActionMode mode) {}
    default boolean onPrepareActionMode(unnamed.SupportActionMode mode, android.view.Menu menu) { return false; }
}
