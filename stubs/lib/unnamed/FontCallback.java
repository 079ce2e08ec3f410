/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface FontCallback {
    default void bb(com.google.android.gms.cast.framework.Session session, java.lang.String sessionId) {}
    default java.util.List getCues(long timeUs) { return null; }
    default int getHeight() { return 0; }
    default android.view.ViewGroup.LayoutParams getLayoutParams() { return null; }
    default int getPaddingEnd() { return 0; }
    default int getPaddingStart() { return 0; }
    default int getWidth() { return 0; }
    default void gg(com.google.android.gms.cast.framework.Session session, boolean flag) {}
    default void i(com.google.android.gms.cast.framework.Session session, int error) {}
    default void ii(com.google.android.gms.cast.framework.Session session, int error) {}
    default void jj(com.google.android.gms.cast.framework.Session session) {}
    default void l(com.google.android.gms.cast.framework.Session session, java.lang.String sessionId) {}
    default void onResult(java.lang.Object obj, java.lang.String message) {}
}
