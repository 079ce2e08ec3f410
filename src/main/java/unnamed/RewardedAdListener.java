// The rewarded ad's listener before TV sign-in (TvLoginCodeActivity): a loaded ad is shown unless
// the 8 s timeout already ran; a failure (no fill) starts the format's backoff; when the ad ends,
// or fails, the timeout is cancelled and the fallback continues the sign-in once.
package unnamed;

import com.belvevio.global.TvLoginCodeActivity;
import com.belvevio.global.utils.ads.AdsBackoffGate;
import com.belvevio.global.utils.ads.RewardedAdController;
import com.zenvovel.ads.AdError;
import com.zenvovel.ads.RevenueData;
import com.zenvovel.ads.rewarded.RewardedAd;
import com.zenvovel.ads.rewarded.models.Reward;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdListener implements RewardedAd.Listener {
    public final RewardedAdController controller;
    public final boolean[] rewardEarned;
    public final TimeoutRunnable timeout;
    public final ObjectHolder fallback;
    public final AtomicBoolean isCalled;
    public final TvLoginCodeActivity activity;
    public final AtomicBoolean timedOut;

    public RewardedAdListener(RewardedAdController controller, boolean[] rewardEarned, TimeoutRunnable timeout, ObjectHolder fallback, AtomicBoolean isCalled, TvLoginCodeActivity activity, AtomicBoolean timedOut) {
        this.controller = controller;
        this.rewardEarned = rewardEarned;
        this.timeout = timeout;
        this.fallback = fallback;
        this.isCalled = isCalled;
        this.activity = activity;
        this.timedOut = timedOut;
    }

    private void finish() {
        controller.handler.removeCallbacks(timeout);
        controller.isLoading = false;
        fallback.invoke();
    }

    @Override
    public void onRewardedLoaded(RewardedAd ad) {
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.REWARDED);
        // Too late, or the screen is gone: the sign-in already went on without the ad.
        if (timedOut.get() || isCalled.get() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        controller.handler.removeCallbacks(timeout);
        ad.showAd();
    }

    @Override
    public void onRewardedFailedToLoad(RewardedAd ad, AdError error) {
        AdsBackoffGate.onFailure(AdsBackoffGate.Format.REWARDED);
        finish();
    }

    @Override
    public void onRewardedShown(RewardedAd ad) {
    }

    @Override
    public void onRewardedFailedToShow(RewardedAd ad, AdError error) {
        finish();
    }

    @Override
    public void onRewardedImpression(RewardedAd ad) {
    }

    @Override
    public void onRewardedClicked(RewardedAd ad) {
    }

    @Override
    public void onRewardedCompleted(RewardedAd ad, Reward reward) {
        rewardEarned[0] = true;
    }

    @Override
    public void onRewardedDismissed(RewardedAd ad) {
        finish();
    }

    @Override
    public void onRewardedRevenuePaid(RewardedAd ad, RevenueData revenueData) {
    }
}
