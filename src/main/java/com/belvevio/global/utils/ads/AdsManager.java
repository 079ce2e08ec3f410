// The app's interstitial pacing: every screen action that may show an interstitial (a server
// chosen, a title opened) counts, and each ADS_INTERSTITIAL_CLICKS-th one (…_ADULT in the adult
// section) asks for an interstitial, under the ads rules (InterstitialPreloader: ads on, no
// subscription, no backoff).
package com.belvevio.global.utils.ads;

import android.app.Activity;
import android.content.SharedPreferences;

import unnamed.InterstitialPreloader;

public final class AdsManager {
    public static final AdsManager instance = new AdsManager();

    private int clicks;
    private int adultClicks;

    private AdsManager() {
    }

    public synchronized void prepareAds(Activity activity, boolean adult) {
        SharedPreferences prefs = activity.getSharedPreferences("status_app", 0);
        int every = prefs.getInt(adult ? "ADS_INTERSTITIAL_CLICKS_ADULT" : "ADS_INTERSTITIAL_CLICKS", 0);
        if (every <= 0) {
            return;
        }
        int count = adult ? ++adultClicks : ++clicks;
        if (count < every) {
            return;
        }
        if (adult) {
            adultClicks = 0;
        } else {
            clicks = 0;
        }
        InterstitialPreloader.preload(activity);
    }
}
