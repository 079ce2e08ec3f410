/*
 * Turns the callback-based AppOpenAd.load into a suspending call. loadAd starts the load with the
 * context, unit id and request held by the base class. The nested callback then resumes the
 * waiting coroutine once, with Success holding the ad or Failure holding the load error.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AppOpenLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest
) : BaseAdLoader<AppOpenAd>(context, "app-open", adUnitId, adRequest) {

    /**
     * If the caller is cancelled, the load is not stopped, and a later resume from the callback is
     * ignored.
     */
    override suspend fun loadAd(): BaseAdLoader.LoadResult<AppOpenAd> = suspendCancellableCoroutine {
        val callback = AppOpenLoadCallback(it)
        AppOpenAd.load(context, adUnitId, adRequest, callback)
    }

    /**
     * Load callback implementation.
     */
    class AppOpenLoadCallback(
        private val continuation: Continuation<BaseAdLoader.LoadResult<AppOpenAd>>
    ) : AppOpenAd.AppOpenAdLoadCallback() {

        /**
         * The error comes back inside a successful Result, so callers branch on LoadResult rather
         * than catch exceptions.
         */
        override fun onAdFailedToLoad(error: LoadAdError) =
            continuation.resumeWith(Result.success(BaseAdLoader.LoadResult.Failure(error)))

        override fun onAdLoaded(ad: AppOpenAd) =
            continuation.resumeWith(Result.success(BaseAdLoader.LoadResult.Success(ad)))
    }
}
