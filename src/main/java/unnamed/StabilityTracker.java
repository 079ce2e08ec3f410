/*
 * Tells when live playback has been running without a break long enough (30 s) for the player's
 * retry counters to start over.
 */
package unnamed;

public final class StabilityTracker {
    public static final long STABLE_MS = 30000L;
    public long playingSince = -1L;

    /** Fed by the playback check: playing time accumulates, any pause or stall restarts it. */
    public final void track(long now, boolean playing) {
        if (!playing) {
            playingSince = -1L;
        } else if (playingSince < 0L) {
            playingSince = now;
        }
    }

    public final boolean isStable(long now) {
        return playingSince >= 0L && now - playingSince >= STABLE_MS;
    }

    public final void reset(long now) {
        playingSince = -1L;
    }
}
