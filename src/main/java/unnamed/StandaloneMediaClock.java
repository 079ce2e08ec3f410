package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A {@link MediaPositionClock} whose position advances in real time based on a {@link ClockSource}.
 */
public final class StandaloneMediaClock implements MediaPositionClock {
    private boolean started;
    private long baseUs;
    private long baseElapsedMs;
    private final Object clock;
    private Object playbackParameters;

    /**
     * Creates an instance that holds a main-thread handler and the given task instead of a clock.
     */
    public StandaloneMediaClock(Runnable task) {
        clock = new Handler(Looper.getMainLooper());
        this.playbackParameters = task;
    }

    public StandaloneMediaClock(ClockSource clock) {
        this.clock = clock;
        playbackParameters = PlaybackSettings.DEFAULT;
    }

    /**
     * Starts the clock. Does nothing if the clock is already started.
     */
    public void start() {
        if (!started) {
            // The start moment comes from SystemClock.elapsedRealtime; the clock field is not read
            // here. The position counts from this moment.
            baseElapsedMs = SystemClock.elapsedRealtime();
            started = true;
        }
    }

    /**
     * Resets the position.
     *
     * @param positionUs The position to set in microseconds.
     */
    public void resetPosition(long positionUs) {
        baseUs = positionUs;
        if (started) {
            // Rebases the elapsed time so time before the reset is not added on top of the new
            // position.
            baseElapsedMs = SystemClock.elapsedRealtime();
        }
    }

    /**
     * When enabled and the given time lies less than 30000 before the base time, raises the base
     * position so that it is at least 30000 past that time and marks the clock as started.
     */
    public void applySeekGuard(long timeMs, boolean enabled) {
        if (enabled) {
            long elapsedBase = this.baseElapsedMs;
            // Example: base elapsed 100000, timeMs 80000. The gap is 20000 < 30000, so baseUs
            // becomes max(baseUs, 80000 + 30000 - 100000 = 10000).
            if (elapsedBase - timeMs < 30000L) {
                baseUs = Math.max(baseUs, timeMs + 30000L - elapsedBase);
                started = true;
                return;
            }
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackSettings playbackParameters) {
        if (started) {
            // Folds the time elapsed at the old speed into the base first, so the new speed
            // applies only from this call on.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public PlaybackSettings getPlaybackParameters() {
        return (PlaybackSettings) playbackParameters;
    }

    @Override
    public long getPositionUs() {
        // When not started, the base position is returned unchanged.
        long positionUs = baseUs;
        if (started) {
            long elapsedSinceLastCheckMs = SystemClock.elapsedRealtime() - baseElapsedMs;
            PlaybackSettings parameters = (PlaybackSettings) playbackParameters;
            // Speed 1.0 takes the direct conversion. Any other speed multiplies, e.g. 2000 ms
            // times a scaledUsPerMs of 1500 adds 3,000,000.
            long elapsedSinceLastCheckScaledUs = parameters.speed == 1.0f ? BundleUtil.msToUs(elapsedSinceLastCheckMs)
                    : elapsedSinceLastCheckMs * parameters.scaledUsPerMs;
            positionUs += elapsedSinceLastCheckScaledUs;
        }
        return positionUs;
    }
}
