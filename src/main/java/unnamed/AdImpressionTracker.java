// Loads a Zenvovel banner and follows its life: shown when it loads, removed when it fails, and
// its impressions counted.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.belvevio.global.utils.ads.AdsBackoffGate;
import com.zenvovel.ads.AdError;
import com.zenvovel.ads.banner.BannerAd;

public final class AdImpressionTracker implements BannerAd.Listener {
    public final BannerAd banner;
    public int impressions;

    public AdImpressionTracker(BannerAd banner) {
        this.banner = banner;
    }

    public void start() {
        banner.setListener(this);
        // While banners back off, the banner goes at once (destroy also stops the load it starts when attached).
        if (AdsBackoffGate.remainingMs(AdsBackoffGate.Format.BANNER) > 0) remove(banner);
        else banner.loadAd();
    }

    @Override
    public void onBannerLoaded(BannerAd ad) {
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.BANNER);
        ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerFailedToLoad(BannerAd ad, AdError error) {
        AdsBackoffGate.onFailure(AdsBackoffGate.Format.BANNER);
        remove(ad);
    }

    private static void remove(BannerAd ad) {
        if (ad.getParent() instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) ad.getParent();
            container.removeView(ad);
            if (container.getChildCount() == 0) container.setVisibility(View.GONE);
        }
        ad.destroy();
    }

    @Override
    public void onBannerClicked(BannerAd ad) {
    }

    @Override
    public void onBannerImpression(BannerAd ad) {
        impressions++;
    }
}
