/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.facebook.ads;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface MediaViewListener {
    default java.lang.Object apply() { return null; }
    default java.lang.Object apply(java.lang.Object obj) { return null; }
    default unnamed.BuildLoader build(unnamed.AppDataHub appDataHub) { return null; }
    default java.lang.Object createEngine() { return null; }
    default boolean isEnabled() { return false; }
    default unnamed.ViewInsets onApplyInsets(android.view.View view, unnamed.ViewInsets viewInsets) { return null; }
    default unnamed.ViewInsets onApplyWindowInsets(android.view.View view, unnamed.ViewInsets viewInsets, com.google.android.material.internal.ViewUtils.RelativePadding relativePadding) { return null; }
    default void onChanged(java.lang.Object obj) {}
    default void onComplete(com.facebook.ads.MediaView mediaView) {}
    default boolean onDrawerTap(android.view.View view) { return false; }
    default void onEnterFullscreen(com.facebook.ads.MediaView mediaView) {}
    default void onExitFullscreen(com.facebook.ads.MediaView mediaView) {}
    default void onFullscreenBackground(com.facebook.ads.MediaView mediaView) {}
    default void onFullscreenForeground(com.facebook.ads.MediaView mediaView) {}
    default void onPause(com.facebook.ads.MediaView mediaView) {}
    default void onPlay(com.facebook.ads.MediaView mediaView) {}
}
