// The app's rewarded-ad state for a screen: the ad being loaded or shown, whether a load is in
// flight, and the main-thread handler its timeout runs on; with the outcomes it reports.
package com.belvevio.global.utils.ads;

import android.os.Handler;
import android.os.Looper;

import com.zenvovel.ads.rewarded.RewardedAd;

public class RewardedAdController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardedAd currentAd;
    public boolean isLoading;

    public enum LoadResult {
        READY, NO_FILL, ADS_DISABLED
    }

    public enum ShowResult {
        REWARDED, DISMISSED, FAILED
    }

    /** Told how a shown ad ended; also when a load starts or ends and when the ad shows. */
    public interface ShowListener {
        void onShowResult(ShowResult result);

        void onLoadStateChanged(boolean loaded);

        void onShown();
    }
}
