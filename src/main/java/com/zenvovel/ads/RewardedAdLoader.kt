/*
 * Turns the callback-based rewarded ad load into a suspend call. loadAd suspends and starts the
 * load with the inherited context, unit id and request. The nested callback then resumes the
 * coroutine with a success that wraps the ad, or a failure that wraps the load error.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.zenvovel.ads.AdLoader.AdLoadResult
import com.zenvovel.ads.AdLoader.AdLoadResult.AdLoadFailure
import com.zenvovel.ads.AdLoader.AdLoadResult.AdLoadSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads [RewardedAd] via GMA's [RewardedAd.load].
 */
internal class RewardedAdLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest,
) : AdLoader<RewardedAd>(context, "rewarded", adUnitId, adRequest) {

    override suspend fun loadAd(): AdLoadResult<RewardedAd> {
        return suspendCancellableCoroutine { continuation ->
            val callback = RewardedLoadCallback(continuation)
            // The call returns at once, and the coroutine stays suspended until one of the
            // callback methods runs.
            RewardedAd.load(context, adUnitId, adRequest, callback)
        }
    }

    /**
     * Holds the continuation from loadAd. Each outcome resumes it with a result, and a
     * continuation may be resumed only once.
     */
    class RewardedLoadCallback(
        private val continuation: Continuation<AdLoadResult<RewardedAd>>,
    ) : RewardedAdLoadCallback() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(AdLoadFailure(error))
        }

        override fun onAdLoaded(ad: RewardedAd) {
            continuation.resume(AdLoadSuccess(ad))
        }
    }
}
