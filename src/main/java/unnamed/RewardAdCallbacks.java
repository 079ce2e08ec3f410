/*
 * Rewarded-ad listener for DetailsAdultActivity that acts only on the activity's fields. The load
 * outcome feeds AdsBackoffGate for the REWARDED format, and completion sets rewardGranted. Each
 * ending (dismissed, failed to load, failed to show) clears rewardLoading and then calls
 * showPreparing.
 */
package unnamed;

import com.belvevio.global.DetailsAdultActivity;
import com.zenvovel.ads.AdError;
import com.zenvovel.ads.RevenueData;
import com.zenvovel.ads.rewarded.models.Reward;
import com.zenvovel.ads.rewarded.RewardedAd;

/**
 * The adult details' rewarded ad before a watch-together pick: shown once loaded; the reward lets
 * the pick go on; dismissal or a failure clears the loading flag and shows the preparing state.
 */
public final class RewardAdCallbacks implements RewardedAd.Listener {
    public final DetailsAdultActivity activity;

    public RewardAdCallbacks(DetailsAdultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedLoaded(RewardedAd rewardedAd) {
        com.belvevio.global.utils.ads.AdsBackoffGate.onSuccess(com.belvevio.global.utils.ads.AdsBackoffGate.Format.REWARDED);
        // Shows the activity's rewardedAd field, not the rewardedAd argument, so the ad shown is
        // whatever that field holds when the load completes.
        activity.rewardedAd.showAd();
    }

    @Override
    public void onRewardedCompleted(RewardedAd rewardedAd, Reward reward) {
        // Only the flag is set; the loading flag stays set until one of the ending callbacks below
        // runs.
        activity.rewardGranted = true;
    }

    @Override
    public void onRewardedDismissed(RewardedAd rewardedAd) {
        activity.rewardLoading = false;
        activity.showPreparing();
    }

    @Override
    public void onRewardedFailedToLoad(RewardedAd rewardedAd, AdError adError) {
        com.belvevio.global.utils.ads.AdsBackoffGate.onFailure(com.belvevio.global.utils.ads.AdsBackoffGate.Format.REWARDED);
        activity.rewardLoading = false;
        activity.showPreparing();
    }

    @Override
    public void onRewardedFailedToShow(RewardedAd rewardedAd, AdError adError) {
        // Unlike a failed load, a failure to show leaves the backoff gate untouched.
        activity.rewardLoading = false;
        activity.showPreparing();
    }

    /**
     * The remaining events need no action.
     */
    @Override
    public void onRewardedClicked(RewardedAd rewardedAd) {
    }

    @Override
    public void onRewardedImpression(RewardedAd rewardedAd) {
    }

    @Override
    public void onRewardedRevenuePaid(RewardedAd rewardedAd, RevenueData revenueData) {
    }

    @Override
    public void onRewardedShown(RewardedAd rewardedAd) {
    }
}
