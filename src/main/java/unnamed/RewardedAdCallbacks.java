/*
 * Drives a rewarded ad on a movie details screen. A load is reported to the backoff gate and the
 * ad is shown at once. Each way the ad can end (dismissed, failed to load, failed to show)
 * refreshes the UI, clears rewardedAdLoading and shows the no-servers state. Clicks, completion,
 * impressions and revenue are ignored.
 */
package unnamed;

import com.belvevio.global.DetailsMovieActivity;
import com.zenvovel.ads.AdError;
import com.zenvovel.ads.RevenueData;
import com.zenvovel.ads.rewarded.RewardedAd;
import com.zenvovel.ads.rewarded.models.Reward;

public final class RewardedAdCallbacks implements RewardedAd.Listener {
    /**
     * Screen whose loading flag, UI and no-servers state this listener updates.
     */
    public final DetailsMovieActivity activity;

    public RewardedAdCallbacks(DetailsMovieActivity detailsMovieActivity) {
        this.activity = detailsMovieActivity;
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedClicked(RewardedAd rewardedAd) {
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedCompleted(RewardedAd rewardedAd, Reward reward) {
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedDismissed(RewardedAd rewardedAd) {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        detailsMovieActivity.refreshUi();
        detailsMovieActivity.rewardedAdLoading = false;
        detailsMovieActivity.showNoServers();
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedFailedToLoad(RewardedAd rewardedAd, AdError adError) {
        // A load failure is recorded against the rewarded format before the screen is reset.
        com.belvevio.global.utils.ads.AdsBackoffGate.onFailure(com.belvevio.global.utils.ads.AdsBackoffGate.Format.REWARDED);
        DetailsMovieActivity detailsMovieActivity = this.activity;
        detailsMovieActivity.refreshUi();
        detailsMovieActivity.rewardedAdLoading = false;
        detailsMovieActivity.showNoServers();
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedFailedToShow(RewardedAd rewardedAd, AdError adError) {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        detailsMovieActivity.refreshUi();
        detailsMovieActivity.rewardedAdLoading = false;
        detailsMovieActivity.showNoServers();
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedImpression(RewardedAd rewardedAd) {
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedLoaded(RewardedAd rewardedAd) {
        // Success is recorded, then the ad is shown at once from the activity's rewardedAd field
        // rather than from the argument passed in.
        com.belvevio.global.utils.ads.AdsBackoffGate.onSuccess(com.belvevio.global.utils.ads.AdsBackoffGate.Format.REWARDED);
        this.activity.rewardedAd.showAd();
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedRevenuePaid(RewardedAd rewardedAd, RevenueData revenueData) {
    }

    @Override // com.zenvovel.ads.rewarded.RewardedAd.Listener
    public final void onRewardedShown(RewardedAd rewardedAd) {
        // Showing refreshes the UI but leaves rewardedAdLoading set until dismissal or failure.
        this.activity.refreshUi();
    }
}
