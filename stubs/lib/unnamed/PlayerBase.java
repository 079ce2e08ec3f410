/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PlayerBase {
    public PlayerBase() {
    }
    public AnalyticsTrackerBase analytics;
    public java.util.ArrayList listeners;
    public int pendingOps;
    public java.lang.Object pendingPositionMs;
    public java.lang.Object pendingState;
    public boolean pendingUpdate;
    public java.lang.Object pendingWindowIndex;
    public PeriodInfoAlt period;
    public unnamed.PlayerBase.PeriodHolders periodHolders;
    public unnamed.PlayerBase.PlaybackInfo playbackInfo;
    public java.lang.Object videoSize;
    public static <R> R currentTimeline(Object... args) {
        return null;
    }
    public <R> R updatePlayback(Object... args) {
        return null;
    }
    public static interface PeriodHolders {
        default int size(Object... args) {
            return 0;
        }
        default <R> R get(Object... args) {
            return null;
        }
    }
    public static interface PlaybackInfo {
        java.lang.Object periodId = null;
        long positionUs = 0;
        java.lang.Object timeline = null;
    }
}
