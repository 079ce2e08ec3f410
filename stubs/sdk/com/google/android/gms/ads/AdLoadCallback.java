// Stand-in for Google Mobile Ads (not served / ad service): base of the full-screen load callbacks; the stand-in calls only onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded(AdT ad) {}
}
