/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PlaybackUpdate {
    public PlaybackUpdate() {
    }
    public java.lang.Object countDelta;
    public java.lang.Object discontinuityReason;
    public boolean hasPendingSeek;
    public int operationAcks;
    public java.lang.Object pendingWindowIndex;
    public unnamed.PlaybackUpdate.PlaybackInfo playbackInfo;
    public boolean positionDiscontinuity;
    public long result;
    public static interface PlaybackInfo {
        java.lang.Object periodId = null;
        long positionUs = 0;
    }
}
