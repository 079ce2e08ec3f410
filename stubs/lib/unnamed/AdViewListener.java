/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface AdViewListener {
    default void onAdAction(java.lang.Object view, unnamed.AdAction action, ActionCallback callback) {}
    default void onAdAppeared(java.lang.Object view) {}
    default void onAdClicked(java.lang.Object view, io.bidmachine.util.SystemComponent systemComponent) {}
    default void onAdDisappeared(java.lang.Object view) {}
    default void onAdEvent(java.lang.Object view, AdEvent event) {}
    default void onAdExpired(java.lang.Object view) {}
    default void onAdFinished(java.lang.Object view) {}
    default void onAdLoaded(java.lang.Object view) {}
    default void onAdMetric(java.lang.Object view, unnamed.AdMetric metric) {}
    default void onAdShowFailed(java.lang.Object view, unnamed.AdError error) {}
    default void onAdShown(java.lang.Object view) {}
    class ActionCallback {
        public ActionCallback() {
        }
        public ActionCallback(Object... args) {
        }
    }
}
