// Stand-in for ExoPlayer's IMA extension over the IMA SDK (not served / ad service): every ad tag
// answers "no ads": the loader reports an error for all ads and an ad schedule with no ad groups,
// so the player goes straight to the content.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private Player player;

    private ImaAdsLoader() {}

    public static final class Builder {
        public Builder(Context context) {}

        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        eventListener.onAdLoadError(
                AdsMediaSource.AdLoadException.createForAllAds(new IOException("No ads (IMA stand-in).")),
                adTagDataSpec);
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            IOException exception) {}
}
