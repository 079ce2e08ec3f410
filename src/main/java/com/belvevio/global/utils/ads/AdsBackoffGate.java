// The app's backoff between ad tries, per ad format: after a failed load (no fill, timeout) the
// next try waits the configuration's refresh interval, growing with each further failure up to its
// maximum; a load that succeeds clears the wait.
package com.belvevio.global.utils.ads;

import java.util.EnumMap;
import java.util.Map;

import unnamed.AdCooldownTracker;

public final class AdsBackoffGate {
    /** Used when the configuration gives no interval (seconds). */
    static final int DEFAULT_INTERVAL = 30;
    static final int DEFAULT_INTERVAL_MAX = 300;

    public enum Format {
        REWARDED, INTERSTITIAL, BANNER, NATIVE, APP_OPEN
    }

    private static final Map<Format, Integer> failures = new EnumMap<>(Format.class);
    private static final Map<Format, Long> retryAt = new EnumMap<>(Format.class);

    private AdsBackoffGate() {
    }

    /** Milliseconds until the format may be tried again; 0 when it may be tried now. */
    public static synchronized long remainingMs(Format format) {
        Long at = retryAt.get(format);
        return at == null ? 0 : Math.max(0, at - System.currentTimeMillis());
    }

    public static synchronized void onFailure(Format format) {
        int count = failures.getOrDefault(format, 0) + 1;
        failures.put(format, count);
        long base = AdCooldownTracker.intervalRefresh > 0 ? AdCooldownTracker.intervalRefresh : DEFAULT_INTERVAL;
        long max = Math.max(base, AdCooldownTracker.intervalRefreshMax > 0 ? AdCooldownTracker.intervalRefreshMax : DEFAULT_INTERVAL_MAX);
        // Sequential: one interval more per failure; otherwise the wait doubles.
        long wait = AdCooldownTracker.sequential ? base * count : base << Math.min(count - 1, 16);
        retryAt.put(format, System.currentTimeMillis() + Math.min(wait, max) * 1000L);
    }

    public static synchronized void onSuccess(Format format) {
        failures.remove(format);
        retryAt.remove(format);
    }
}
