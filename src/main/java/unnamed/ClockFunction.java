/*
 * Maps a Clock argument to a result by calling a static ExoPlayer.Builder method with the stored
 * AnalyticsCollector. Kind 0 calls t, and any other kind calls g.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;

public final class ClockFunction implements ObjectFunction {

    public final int kind;
    public final AnalyticsCollector collector;

    public ClockFunction(AnalyticsCollector analyticsCollector, int i) {
        this.kind = i;
        this.collector = analyticsCollector;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a Clock, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.t(this.collector, (Clock) obj);
            default:
                return ExoPlayer.Builder.g(this.collector, (Clock) obj);
        }
    }
}
