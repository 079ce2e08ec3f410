/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface PAGInterstitialAdInteractionListener {
    default void onComplete() {}
    default void onDiagnosticReceived(int code, java.lang.Object data) {}
    default void onResultReceived(int code, java.lang.Object data) {}
    default void onUserEarnedReward(com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem pAGRewardItem) {}
    default void onUserEarnedRewardFail(int i, java.lang.String str) {}
    default android.os.ParcelFileDescriptor reopen() { return null; }
    default void onCancel() {}
}
