/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface LoadListener {
    default <R> R onLoaded(Object... args) {
        return null;
    }
    default void dispatchLoad(org.json.JSONObject json, android.view.View view, java.lang.Object activity) {}
    default void onAdLoadFailed(java.lang.Object view, AdError error) {}
    default void onFontLoaded(android.graphics.Typeface typeface) {}
    default void onLoadFailed(unnamed.LoadFailure failure) {}
    default void onLoadFailed(ApiCall request, java.lang.Throwable throwable) {}
    default void onLoadFailure(okhttp3.Request request, java.lang.Throwable th) {}
    default void onLoadHistoryError(okhttp3.Request request, java.lang.Throwable error) {}
    default void onLoadSuccess(okhttp3.Request request, okhttp3.Response response) {}
    default void onPostMessage(android.webkit.WebView webView, java.lang.reflect.InvocationHandler invocationHandler, android.net.Uri uri, boolean isMainFrame, java.lang.reflect.InvocationHandler replyHandler) {}
    default void onVisibilityChanged(int visibility) {}
    default void r(com.google.android.gms.cast.framework.Session session, int error) {}
    default void requestWithListener(org.json.JSONObject json, android.view.View view, unnamed.BridgeListener listener, java.lang.Object activity) {}
    default void w(com.google.android.gms.cast.framework.Session session, int error) {}
    default void y(com.google.android.gms.cast.framework.Session session) {}
}
