/*
 * A rewarded ad for one ad unit. loadAd asks the ad server for the unit's ads and reports the
 * outcome to the listener: when the server has none of the rewarded type (no fill), or the request
 * fails, onRewardedFailedToLoad gets the reason. The SDK's rewarded modules (RewardedModuleLoader
 * and the modules it creates) are not in this build, so an ad the server names ends as no fill too. showAd reports onRewardedFailedToShow while no ad
 * is loaded. destroy stops pending work and silences the listener.
 */
package com.zenvovel.ads.rewarded

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdRequest
import com.zenvovel.ads.AdResult
import com.zenvovel.ads.AdType
import com.zenvovel.ads.RevenueData
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.rewarded.models.Reward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class RewardedAd(private val context: Context, val adUnitId: String) {

    @Keep
    interface Listener {
        fun onRewardedClicked(ad: RewardedAd)
        fun onRewardedCompleted(ad: RewardedAd, reward: Reward)
        fun onRewardedDismissed(ad: RewardedAd)
        fun onRewardedFailedToLoad(ad: RewardedAd, error: AdError)
        fun onRewardedFailedToShow(ad: RewardedAd, error: AdError)
        fun onRewardedImpression(ad: RewardedAd)
        fun onRewardedLoaded(ad: RewardedAd)
        fun onRewardedRevenuePaid(ad: RewardedAd, data: RevenueData)
        fun onRewardedShown(ad: RewardedAd)
    }

    private val coroutineScope by lazy { MainScope() }
    private var listener: Listener? = null

    var isDestroyed = false
        private set
    var isLoading = false
        private set

    /** Whether a loaded ad is ready to show. */
    var isAvailable = false
        private set

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun loadAd() {
        if (isDestroyed || isLoading) return
        isLoading = true
        isAvailable = false
        coroutineScope.launch {
            val outcome = withContext(Dispatchers.IO) {
                AdRequest(context, adUnitId, null, AdType.REWARDED).execute()
            }
            when (outcome) {
                is AdRequest.Outcome.Failure -> onFailedToLoad(outcome.error)
                is AdRequest.Outcome.Success -> onResult(outcome.result)
            }
        }
    }

    private fun onResult(result: AdResult) {
        // Ads of other types are skipped; when none is left the request counts as no fill.
        while (true) {
            val next = result.nextAd() ?: return onFailedToLoad(AdError.NO_FILL)
            if (next.hasType(AdType.REWARDED)) {
                ZenvovelLog.d("Rewarded ad ${next.id} of ad unit $adUnitId has no module to show it")
            }
        }
    }

    private fun onFailedToLoad(error: AdError) {
        isLoading = false
        if (isDestroyed) return
        ZenvovelLog.i("Rewarded ad failed to load for ad unit $adUnitId: ${error.name}")
        listener?.onRewardedFailedToLoad(this, error)
    }

    @JvmOverloads
    fun showAd(activity: Activity? = context as? Activity) {
        if (isDestroyed) return
        if (!isAvailable || activity == null) {
            ZenvovelLog.i("Rewarded ad for ad unit $adUnitId is not available to show")
            listener?.onRewardedFailedToShow(this, AdError.NO_FILL)
        }
    }

    fun destroy() {
        if (isDestroyed) return
        isDestroyed = true
        isAvailable = false
        listener = null
        coroutineScope.cancel()
    }
}
