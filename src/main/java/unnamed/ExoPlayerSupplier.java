/*
 * Supplies a new object on each get call, built from the stored bandwidth meter by one of two
 * static ExoPlayer.Builder methods: s when playerType is 0, and o for any other value, including
 * negatives.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class ExoPlayerSupplier implements fp3 {
    public final int playerType;
    public final BandwidthMeter bandwidthMeter;

    public ExoPlayerSupplier(BandwidthMeter bandwidthMeter, int i) {
        this.playerType = i;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        switch (this.playerType) {
            case 0:
                return ExoPlayer.Builder.s(this.bandwidthMeter);
            default:
                return ExoPlayer.Builder.o(this.bandwidthMeter);
        }
    }
}
