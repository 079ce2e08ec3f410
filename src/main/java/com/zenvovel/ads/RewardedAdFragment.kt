/*
 * Inspector screen that loads, shows and logs a single rewarded ad for the configured ad unit. The
 * fragment registers itself as the ad's listener, so every lifecycle callback appends a log line,
 * and a successful load enables the action button. At most one ad is held at a time, because
 * loading a new one first destroys and clears the previous one.
 */
package com.zenvovel.ads

import com.zenvovel.ads.rewarded.RewardedAd
import com.zenvovel.ads.rewarded.models.Reward

internal class RewardedAdFragment : AdUnitInspectorFragment(),
    RewardedAd.Listener {

    override val adType = AdType.REWARDED

    private var rewardedAd: RewardedAd? = null

    override fun releaseAd() {
        rewardedAd?.destroy()
        rewardedAd = null
    }

    override fun loadAd() {
        releaseAd()
        appendLog("Loading…")

        rewardedAd = RewardedAd(requireContext(), adUnitId).apply {
            setListener(this@RewardedAdFragment)
            loadAd()
        }
    }

    override fun showAd() {
        // The ad is shown only when one exists and reports itself available, and the early return
        // skips the not-available log line.
        rewardedAd?.takeIf { it.isAvailable }?.also {
            it.showAd(requireActivity())
            return
        }

        appendLog("Ad is not available to show")
    }

    override fun onRewardedClicked(ad: RewardedAd) {
        appendLog("Clicked")
    }

    override fun onRewardedCompleted(ad: RewardedAd, reward: Reward) {
        appendLog("Completed: success=${reward.success}, amount=${reward.amount}, label=${reward.label}")
    }

    override fun onRewardedDismissed(ad: RewardedAd) {
        appendLog("Dismissed")
    }

    override fun onRewardedFailedToLoad(ad: RewardedAd, error: AdError) {
        appendLog("Failed to load: ${error.describe()}")
    }

    override fun onRewardedFailedToShow(ad: RewardedAd, error: AdError) {
        appendLog("Failed to show: ${error.describe()}")
    }

    override fun onRewardedImpression(ad: RewardedAd) {
        appendLog("Impression")
    }

    override fun onRewardedLoaded(ad: RewardedAd) {
        // The action button becomes usable only after a successful load.
        enableActionButton()
        appendLog("Loaded")
    }

    override fun onRewardedRevenuePaid(ad: RewardedAd, data: RevenueData) {
        appendLog("Revenue: ${data.describe()}")
    }

    override fun onRewardedShown(ad: RewardedAd) {
        appendLog("Shown")
    }
}
