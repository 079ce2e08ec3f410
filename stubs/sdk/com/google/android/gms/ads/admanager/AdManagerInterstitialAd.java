// Stand-in for Google Mobile Ads (not served / ad service): load answers no fill through the load callback
// on the main looper, so no instance is ever made.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.NoFill;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        NoFill.post(() -> callback.onAdFailedToLoad(NoFill.error()));
    }

    public abstract AppEventListener getAppEventListener();
    public abstract void setAppEventListener(AppEventListener listener);
}
