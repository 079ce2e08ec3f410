/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface JsCommandHandler {
    default void applyParameters(android.os.Bundle params) {}
    default void dispatchClick(org.json.JSONObject json, android.view.View view, java.lang.Object activity) {}
    default void dispatchClose(org.json.JSONObject json, android.webkit.WebView view, java.lang.Object activity) {}
    default void dispatchExpand(org.json.JSONObject json, android.view.View view, java.lang.Object activity) {}
    default void dispatchImpression(org.json.JSONObject json, android.view.View view, java.lang.Object activity) {}
    default void flush() {}
    default java.lang.Object get() { return null; }
    default java.util.Iterator iterateMatches(SideSheetCallback matcher, java.lang.CharSequence charSequence) { return null; }
    default void notifyComplete() {}
    default void onBiddingTokenCollected(java.lang.String token) {}
    default void onBiddingTokenFailed(com.bytedance.sdk.openadsdk.api.init.PAGBidError error) {}
    default void onDismissProgress(float progress) {}
    default void onError(java.lang.String message) {}
    default void release(java.lang.Object value) {}
    default void reset() {}
    default void s(android.graphics.Bitmap bitmap) {}
    default void shutdown() {}
    default void start() {}
    default void updateStatus(org.json.JSONObject status) {}
    default void v(float volume) {}
    default com.google.android.gms.internal.ads.zzhs zza() { return null; }
    default void zza_5(java.lang.Object listener) {}
}
