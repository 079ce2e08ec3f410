package unnamed;

/**
 * The ad refresh intervals of the configuration (seconds): the first wait, the longest wait, and
 * whether waits grow one step at a time.
 */
public final class AdCooldownTracker {
    public static int intervalRefresh;
    public static int intervalRefreshMax;
    public static boolean sequential = true;

    private AdCooldownTracker() {
    }

    public static synchronized void configure(int refresh, int refreshMax, boolean sequentialEnabled) {
        intervalRefresh = refresh;
        intervalRefreshMax = refreshMax;
        sequential = sequentialEnabled;
    }

    /** Milliseconds the format still has to wait after failed tries (AdsBackoffGate). */
    public static long getRemainingBackoff(com.belvevio.global.utils.ads.AdsBackoffGate.Format format) {
        return com.belvevio.global.utils.ads.AdsBackoffGate.remainingMs(format);
    }
}
