/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PlayerEngine {
    public PlayerEngine() {
    }
    public java.lang.Object currentPositionMs;
    public java.lang.Object currentWindowIndex;
    public static int initialState;
    public java.lang.Object pendingCount;
    public boolean pendingSeek;
    public java.lang.Object pendingWindowIndex;
    public Period period;
    public boolean playbackInfo;
    public java.lang.Object playlistItems;
    public <R> R updatePlayback(Object... args) {
        return null;
    }
}
