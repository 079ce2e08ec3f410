// The application's app-open ad state. The ad networks are stand-ins that never fill, so a load
// ends at once with no ad and the screen waiting on it is told through its callback.
package com.belvevio.global.utils.ads;

import unnamed.AppOpenAdCallback;

public class AppOpenAdManager {
    public boolean isShowingAd;
    public boolean isLoadingAd;
    public boolean isShowPending;
    /** The screen to tell when loading or showing ends; set and cleared by that screen. */
    public AppOpenAdCallback callback;

    public void loadAd() {
        if (isLoadingAd || isShowingAd) return;
        // No app-open ad for subscribers or with ads off, nor while the format is backing off.
        if (!unnamed.Headers.adsEnabled() || AdsBackoffGate.remainingMs(AdsBackoffGate.Format.APP_OPEN) > 0) {
            isShowPending = false;
            if (callback != null) callback.run();
            return;
        }
        isLoadingAd = true;
        // No fill from the ad stand-in.
        onAdFailedToLoad();
    }

    public void onAdFailedToLoad() {
        AdsBackoffGate.onFailure(AdsBackoffGate.Format.APP_OPEN);
        isLoadingAd = false;
        isShowPending = false;
        if (callback != null) callback.run();
    }
}
