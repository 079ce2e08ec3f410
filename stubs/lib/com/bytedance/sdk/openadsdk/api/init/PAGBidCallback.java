/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.bytedance.sdk.openadsdk.api.init;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface PAGBidCallback {
    default void queryWithCallback(org.json.JSONObject json, android.view.View view, unnamed.BridgeCallback callback, java.lang.Object activity) {}
    default void requestWithCallback(org.json.JSONObject json, android.webkit.WebView view, unnamed.BridgeCallback callback, java.lang.Object activity) {}
}
