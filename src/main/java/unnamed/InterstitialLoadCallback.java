/*
 * Shows an interstitial ad on the stored activity as soon as it finishes loading; a failed load
 * does nothing, so no retry or other action follows.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AppCompatActivity activity;

    public InterstitialLoadCallback(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.show(this.activity);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
