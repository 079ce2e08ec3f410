/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Player {
    public Player() {
    }
    public static int INIT_MARKER;
    public unnamed.AnalyticsTracker analytics;
    public java.lang.Object ownedSurface;
    public boolean surfaceHolderIsOutput;
    public <R> R currentTimeline(Object... args) {
        return null;
    }
    public <R> R handlePlaybackError(Object... args) {
        return null;
    }
    public <R> R setVideoSurface(Object... args) {
        return null;
    }
    public <R> R onSurfaceSizeChanged(Object... args) {
        return null;
    }
}
