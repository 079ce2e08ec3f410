/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface BoundsCallback {
    default unnamed.CornerMeasure apply(unnamed.CornerMeasure cornerMeasure) { return null; }
    default void dispatchEvent(unnamed.PickerEvent event) {}
    default BaseCallback dispatchRemoteRequest(com.google.android.gms.internal.ads.zzcbv zzcbv1) { return null; }
    default int getAvailableWidth() { return 0; }
    default android.view.View getChildAt2(int index) { return null; }
    default int getDecoratedLeftEdge(android.view.View child) { return 0; }
    default int getDecoratedRightEdge(android.view.View child) { return 0; }
    default int getPaddingStart() { return 0; }
    default unnamed.InsetsCompat onApplyWindowInsets(android.view.View view, unnamed.InsetsCompat insetsCompat) { return null; }
    default void onComponentAttached(io.bidmachine.util.SystemComponent systemComponent) {}
    default void onCreativeBroken(unnamed.CreativeError reason) {}
    default void onFailure(com.google.android.gms.ads.AdError adError) {}
    default void onPlaceholderClosed() {}
    default void onPlaceholderDismissed() {}
    default void onStatusUpdate(unnamed.StatusUpdate update) {}
    default void onSuccess(java.lang.String signals) {}
    default void onSuccess(java.lang.Object result) {}
    default void releaseView() {}
    default void setCurrentFrame(unnamed.KeyParams keyParams) {}
    default void validateViews() {}
    default void zza(java.lang.Throwable th) {}
    default com.google.android.gms.ads.internal.client.zzea zza_4() { return null; }
    default void zza_5(java.lang.Object result) {}
    default void zzb(java.lang.Object result) {}
}
