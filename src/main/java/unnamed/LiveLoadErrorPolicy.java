/*
 * Load error policy of plain live HLS: playlist and segment loads get a few quick retries (1 s
 * apart) before the error reaches the player, whose own recovery then takes over.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class LiveLoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
    public LiveLoadErrorPolicy() {
        super(3);
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        long delay = super.getRetryDelayMsFor(loadErrorInfo);
        return delay == C.TIME_UNSET ? C.TIME_UNSET : Math.min(delay, 1000L);
    }
}
