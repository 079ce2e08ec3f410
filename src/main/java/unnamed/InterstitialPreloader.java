package unnamed;

// Preloads the interstitial of the "admobanunciospro" ad provider for a screen; only with ads on (the ad stand-in has no fill,
// so nothing gets shown).
import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialPreloader {
    public static InterstitialAd loaded;

    private InterstitialPreloader() {
    }

    public static void preload(Activity activity) {
        // No ads for subscribers or with ads off, nor while interstitials are backing off.
        if (!AdAccess.isAdsEnabled(activity) || !Headers.adsEnabled()
                || com.belvevio.global.utils.ads.AdsBackoffGate.remainingMs(com.belvevio.global.utils.ads.AdsBackoffGate.Format.INTERSTITIAL) > 0) return;
        String unit = activity.getSharedPreferences("status_app", 0).getString("ADMOB_INTERSTITIAL", "");
        if (unit == null || unit.isEmpty()) return;
        InterstitialAd.load(activity, unit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loaded = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                com.belvevio.global.utils.ads.AdsBackoffGate.onFailure(com.belvevio.global.utils.ads.AdsBackoffGate.Format.INTERSTITIAL);
                loaded = null;
            }
        });
    }
}
