/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface JsCommandHandler {
    default void applyParameters(android.os.Bundle params) {}
    default void dispatchClick(org.json.JSONObject json, android.view.View view, Object activity) {}
    default void dispatchClose(org.json.JSONObject json, android.webkit.WebView view, Object activity) {}
    default void dispatchExpand(org.json.JSONObject json, android.view.View view, Object activity) {}
    default void dispatchImpression(org.json.JSONObject json, android.view.View view, Object activity) {}
    default void flush() {}
    default Object get() { return null; }
    default java.util.Iterator iterateMatches(SideSheetCallback matcher, CharSequence charSequence) { return null; }
    default void notifyComplete() {}
    default void onBiddingTokenCollected(String token) {}
    default void onBiddingTokenFailed(com.bytedance.sdk.openadsdk.api.init.PAGBidError error) {}
    default void onChatHistoryLoaded(Request request, Response response) {}
    default void onDismissProgress(float progress) {}
    default void onError(String message) {}
    default void release(Object value) {}
    default void reset() {}
    default void s(android.graphics.Bitmap bitmap) {}
    default void shutdown() {}
    default void start() {}
    default void updateStatus(org.json.JSONObject status) {}
    default void v(float volume) {}
    default zzhs zza() { return null; }
    default void zza_5(Object listener) {}
}
