/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MediaPlayerEngine {
    public MediaPlayerEngine() {
    }
    public static java.lang.Object initMarker;
    public java.lang.Object pendingOps;
    public java.lang.Object pendingPositionMs;
    public java.lang.Object pendingState;
    public java.lang.Object pendingUpdate;
    public java.lang.Object pendingWindowIndex;
    public java.lang.Object period;
    public java.lang.Object periodHolders;
    public java.lang.Object playbackInfo;
    public <R> R currentWindowIndex(Object... args) {
        return null;
    }
    public <R> R updatePlaybackInfo(Object... args) {
        return null;
    }
}
