// Zenvovel SDK rewarded ad, written from the app's calls (missing from the tree). The SDK's ad
// server is a stand-in here that never has an ad: every load ends in onRewardedFailedToLoad with
// NO_FILL, told on the main thread as the SDK does.
package com.zenvovel.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvovel.ads.AdError;
import com.zenvovel.ads.RevenueData;
import com.zenvovel.ads.rewarded.models.Reward;

public class RewardedAd {
    private final Context context;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean destroyed;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Nothing loads (no fill), so an ad is never ready. */
    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRewardedFailedToLoad(this, AdError.NO_FILL);
            }
        });
    }

    /** Showing without a loaded ad fails. */
    public void showAd() {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRewardedFailedToShow(this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public interface Listener {
        void onRewardedLoaded(RewardedAd ad);

        void onRewardedFailedToLoad(RewardedAd ad, AdError error);

        void onRewardedShown(RewardedAd ad);

        void onRewardedFailedToShow(RewardedAd ad, AdError error);

        void onRewardedImpression(RewardedAd ad);

        void onRewardedClicked(RewardedAd ad);

        void onRewardedCompleted(RewardedAd ad, Reward reward);

        void onRewardedDismissed(RewardedAd ad);

        void onRewardedRevenuePaid(RewardedAd ad, RevenueData revenueData);
    }
}
