/*
 * Three events end the wait through done(): dismissal, a failed load and a failed show. The load
 * outcome is also reported to AdsBackoffGate, but a failure to show is not. The reward itself is
 * ignored, so playback is prepared whether or not it was earned.
 */
package unnamed;

// Rewarded ad before TvDetailsActivity's cinema playback: shown as soon as it loads; when it closes or fails the loading state
// ends and playback is prepared.
import com.belvevio.global.TvDetailsActivity;
import com.zenvovel.ads.AdError;
import com.zenvovel.ads.RevenueData;
import com.zenvovel.ads.rewarded.models.Reward;
import com.zenvovel.ads.rewarded.RewardedAd;

public final class RewardedListener implements RewardedAd.Listener {
    public final TvDetailsActivity activity;

    public RewardedListener(TvDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * adLoading is cleared before prepareCinemaPlayback runs, so that call already sees the
     * loading state ended.
     */
    private void done() {
        activity.adLoading = false;
        activity.prepareCinemaPlayback();
    }

    @Override
    public void onRewardedClicked(RewardedAd rewardedAd) {
    }

    /**
     * Earning the reward changes nothing here.
     */
    @Override
    public void onRewardedCompleted(RewardedAd rewardedAd, Reward reward) {
    }

    @Override
    public void onRewardedDismissed(RewardedAd rewardedAd) {
        done();
    }

    @Override
    public void onRewardedFailedToLoad(RewardedAd rewardedAd, AdError adError) {
        com.belvevio.global.utils.ads.AdsBackoffGate.onFailure(com.belvevio.global.utils.ads.AdsBackoffGate.Format.REWARDED);
        done();
    }

    @Override
    public void onRewardedFailedToShow(RewardedAd rewardedAd, AdError adError) {
        done();
    }

    @Override
    public void onRewardedImpression(RewardedAd rewardedAd) {
    }

    @Override
    public void onRewardedLoaded(RewardedAd rewardedAd) {
        com.belvevio.global.utils.ads.AdsBackoffGate.onSuccess(com.belvevio.global.utils.ads.AdsBackoffGate.Format.REWARDED);
        // Shows the activity's rewardedAd field rather than the argument.
        activity.rewardedAd.showAd();
    }

    @Override
    public void onRewardedRevenuePaid(RewardedAd rewardedAd, RevenueData revenueData) {
    }

    @Override
    public void onRewardedShown(RewardedAd rewardedAd) {
    }
}
