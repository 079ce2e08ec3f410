/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface AdViewListener {
    default void onAdAppeared(Object view) {}
    default void onAdClicked(Object view, io.bidmachine.util.SystemComponent systemComponent) {}
    default void onAdEvent(Object view, AdEvent event) {}
    default void onAdExpired(Object view) {}
    default void onAdFinished(Object view) {}
    default void onAdLoaded(Object view) {}
}
