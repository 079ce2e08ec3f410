/*
 * Turns the Google Mobile Ads callback-based interstitial load into a single suspend call. loadAd
 * suspends the coroutine and starts the SDK load with a LoadCallback that holds the continuation.
 * That callback then resumes the coroutine with a Success or Failure result.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AdManagerInterstitialLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest
) : BaseAdLoader<AdManagerInterstitialAd>(context, "interstitial", adUnitId, adRequest) {

    /**
     * Returns only after one of the LoadCallback methods resumes the continuation.
     */
    override suspend fun loadAd(): BaseAdLoader.Result<AdManagerInterstitialAd> = suspendCancellableCoroutine { continuation ->
        AdManagerInterstitialAd.load(context, adUnitId, adRequest, LoadCallback(continuation))
    }

    /**
     * Maps the SDK's two load outcomes onto BaseAdLoader results for the suspended caller.
     */
    class LoadCallback(
        private val continuation: Continuation<BaseAdLoader.Result<AdManagerInterstitialAd>>
    ) : AdManagerInterstitialAdLoadCallback() {

        /**
         * A load error becomes a Failure value instead of an exception.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(BaseAdLoader.Result.Failure(error))
        }

        override fun onAdLoaded(ad: AdManagerInterstitialAd) {
            continuation.resume(BaseAdLoader.Result.Success(ad))
        }
    }
}
