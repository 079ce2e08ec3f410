/*
 * Loads a Google Ad Manager banner and suspends until it loads or fails. load attaches a listener
 * to a lazily created view and then starts the request. The listener resumes the suspended call
 * with the view on success or with the error on failure.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class BannerAdLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest,
    private val adSize: AdSize
) : AdLoader<AdManagerAdView>(context, "banner", adUnitId, adRequest) {

    /* Properties */

    // A failed load clears the destroyed view, so the next load builds a new one.
    private var view: AdManagerAdView? = null
    private val adView: AdManagerAdView
        get() = view ?: createAdView(context, adUnitId).also { view = it }

    /* Methods */

    override suspend fun load() = suspendCancellableCoroutine<AdLoadResult<AdManagerAdView>> { c ->
        adView.adListener = LoadListener(c)
        // The listener is attached before loadAd is called, so no callback arrives before there is
        // a continuation to resume.
        adView.loadAd(adRequest)
    }

    private fun createAdView(context: Context, adUnitId: String) =
        AdManagerAdView(context).apply {
            this.adUnitId = adUnitId
            setAdSize(adSize)
        }

    /* Classes */

    inner class LoadListener(
        private val c: CancellableContinuation<AdLoadResult<AdManagerAdView>>
    ) : AdListener() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            // The view is destroyed on failure because the failure result does not hand it back to
            // the caller.
            adView.destroy()
            view = null
            c.resume(AdLoadResult.AdLoadFailure(error))
        }

        override fun onAdLoaded() {
            c.resume(AdLoadResult.AdLoadSuccess(adView))
        }

    }

}
