// The application's app-open ad state: MyAppClass loads it through Google Mobile Ads with the unit
// of the setting admob_app_open_id; the screen waiting on it is told through its callback when
// loading ends.
package com.belvevio.global.utils.ads;

import android.content.Context;

import com.belvevio.global.R;
import com.belvevio.global.utils.MyAppClass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import unnamed.AppOpenAdCallback;

public class AppOpenAdManager {
    public boolean isShowingAd;
    public boolean isLoadingAd;
    public boolean isShowPending;
    /** The screen to tell when loading or showing ends; set and cleared by that screen. */
    public AppOpenAdCallback callback;
    /** The loaded ad, if the network filled the request. */
    public AppOpenAd appOpenAd;

    public void loadAd() {
        if (isLoadingAd || isShowingAd) return;
        // No app-open ad for subscribers or with ads off, nor while the format is backing off.
        if (!unnamed.Headers.adsEnabled() || AdsBackoffGate.remainingMs(AdsBackoffGate.Format.APP_OPEN) > 0) {
            isShowPending = false;
            if (callback != null) callback.run();
            return;
        }
        isLoadingAd = true;
        Context context = MyAppClass.appContext;
        AppOpenAd.load(context, context.getString(R.string.admob_app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.APP_OPEN);
                        isLoadingAd = false;
                        if (callback != null) callback.run();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        AppOpenAdManager.this.onAdFailedToLoad();
                    }
                });
    }

    public void onAdFailedToLoad() {
        AdsBackoffGate.onFailure(AdsBackoffGate.Format.APP_OPEN);
        isLoadingAd = false;
        isShowPending = false;
        if (callback != null) callback.run();
    }
}
