/*
 * Loads a Google Ad Manager app-open ad and turns the SDK callback into a suspend result. loadAd
 * starts AppOpenAd.load inside a cancellable coroutine, and AppOpenLoadCallback resumes it with a
 * success holding the ad or a failure holding the LoadAdError.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AppOpenAdLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest,
) : AdLoader2<AppOpenAd>(context, "app-open", adUnitId, adRequest) {

    override suspend fun loadAd(): AdLoadResult<AppOpenAd> {
        // No cancellation handler is registered, so cancelling the caller leaves the SDK load
        // running.
        return suspendCancellableCoroutine { cont ->
            AppOpenAd.load(context, adUnitId, adRequest, AppOpenLoadCallback(cont))
        }
    }

    class AppOpenLoadCallback(
        private val continuation: Continuation<AdLoadResult<AppOpenAd>>
    ) : AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(AdLoadResult.AdLoadFailure(error))
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            continuation.resume(AdLoadResult.AdLoadSuccess(ad))
        }

    }

}
