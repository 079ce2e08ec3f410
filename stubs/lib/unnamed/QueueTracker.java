/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class QueueTracker {
    public QueueTracker() {
    }
    public java.lang.Object currentPeriod;
    public java.lang.Object period;
    public java.lang.Object playingPeriod;
    public java.lang.Object queue;
    public java.lang.Object readingPeriod;
    public static <R> R findCurrentPeriod(Object... args) {
        return null;
    }
    public static <R> R findCurrentPeriodAlt(Object... args) {
        return null;
    }
    public <R> R updateTimelines(Object... args) {
        return null;
    }
    public <R> R updateTimelinesAlt(Object... args) {
        return null;
    }
}
