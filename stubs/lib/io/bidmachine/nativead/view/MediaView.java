/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.nativead.view;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MediaView {
    public MediaView() {
    }
    public VideoStateProvider a_3;
    public static int ab;
    public VideoAdSource b;
    public android.media.MediaPlayer i;
    public java.lang.Object s;
    public java.lang.Object u;
    public <R> R d(Object... args) {
        return null;
    }
    public <R> R e(Object... args) {
        return null;
    }
    public <R> R f(Object... args) {
        return null;
    }
    public <R> R getNativeMediaData(Object... args) {
        return null;
    }
    public <R> R k(Object... args) {
        return null;
    }
}
