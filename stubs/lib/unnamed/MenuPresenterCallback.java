/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface MenuPresenterCallback {
    default <R> R onMenuClosed(Object... args) {
        return null;
    }
    default void appendHeadText(int i, org.jsoup.nodes.e node) {}
    default void appendTailText(int i, org.jsoup.nodes.e node) {}
    default java.lang.Object get() { return null; }
    default unnamed.InsetsCompat onApplyInsets(android.view.View view, unnamed.InsetsCompat windowInsets) { return null; }
    default void onError(java.lang.String str) {}
    default void onMenuClosed(androidx.appcompat.view.menu.MenuBuilder menuBuilder) {}
    default boolean onMenuItemClick(androidx.appcompat.view.menu.MenuBuilder menuBuilder, android.view.MenuItem menuItem) { return false; }
    default boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, android.view.MenuItem item) { return false; }
    default void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menuBuilder, boolean allMenusClosing) {}
    default boolean onMenuOpened(androidx.appcompat.view.menu.MenuBuilder menuBuilder) { return false; }
    default void onMenuVisibilityChanged(androidx.appcompat.view.menu.MenuBuilder menu) {}
    default void onResult(java.lang.Object obj, java.lang.String str) {}
    default void playUrl(java.lang.String str) {}
    default void resolveEmbed(unnamed.HttpResponse response) {}
    default boolean onMenuItemSelected(unnamed.MenuModel menu, android.view.MenuItem item) { return false; }
    default void onIgnored(unnamed.MenuModel menu) {}
}
