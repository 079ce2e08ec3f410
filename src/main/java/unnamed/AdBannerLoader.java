// Loads the AdMob banner of the stored ads configuration into a screen's banner container. With
// no banner id, or when the network answers no fill, the container is hidden.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    public static void load(Activity activity, ViewGroup container) {
        if (activity == null || container == null) return;
        String unitId = null;
        try {
            AdConfig3 config = new AdProvider(activity, 0).getConfig();
            if (config != null && config.getAdConfig() != null) unitId = config.getAdConfig().getAdmobBannerId();
        } catch (RuntimeException ignored) {
            // No stored configuration.
        }
        // No banner for subscribers or with ads off, nor while banners are backing off.
        if (unitId == null || unitId.isEmpty() || !AdAccess.isAdsEnabled(activity) || !Headers.adsEnabled()
                || com.belvevio.global.utils.ads.AdsBackoffGate.remainingMs(com.belvevio.global.utils.ads.AdsBackoffGate.Format.BANNER) > 0) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(unitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                com.belvevio.global.utils.ads.AdsBackoffGate.onFailure(com.belvevio.global.utils.ads.AdsBackoffGate.Format.BANNER);
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadBanner(Activity activity, ViewGroup container) {
        load(activity, container);
    }
}
