/*
 * Delay before the next live reconnect: doubles from 2 s with the time the failure has lasted
 * (one step a minute), capped at 60 s, plus the caller's extra base delay.
 */
package unnamed;

public final class RetryBackoff {
    private RetryBackoff() {
    }

    public static long computeDelay(long extraMs, long now, long failingForMs) {
        int steps = (int) Math.min(5L, Math.max(0L, failingForMs) / 60000L);
        long delay = Math.min(60000L, 2000L << steps);
        return Math.max(0L, extraMs) + delay;
    }
}
