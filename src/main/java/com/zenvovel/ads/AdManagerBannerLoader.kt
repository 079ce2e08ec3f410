/*
 * Loads a fixed-size Ad Manager banner as one suspending call, turning the listener's loaded or
 * failed callback into an Outcome. Each load sets a fresh listener that holds that call's
 * continuation.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AdManagerBannerLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest,
    private val adSize: AdSize
) : BaseAdLoader<AdManagerAdView>(context, "banner", adUnitId, adRequest) {

    /**
     * Built on first use; later loads reuse this view, replacing its listener. A failed load
     * destroys it and clears it, so the next load builds a new one.
     */
    private var view: AdManagerAdView? = null
    /**
     * Getter builds, configures and caches a view whenever none is held, so the first access after
     * a failure yields a new one.
     */
    private val adView: AdManagerAdView
        get() = view ?: AdManagerAdView(context).also {
            it.adUnitId = adUnitId
            it.setAdSize(adSize)
            view = it
        }

    override suspend fun load(): Outcome<AdManagerAdView> = suspendCancellableCoroutine {
        // The listener is attached before loadAd so that the callbacks of this request resume this
        // call's continuation.
        adView.adListener = Listener(it)
        adView.loadAd(adRequest)
    }

    inner class Listener(
        private val continuation: Continuation<Outcome<AdManagerAdView>>,
    ): AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            adView.destroy()
            view = null
            continuation.resume(Outcome.Failure(error))
        }

        override fun onAdLoaded() {
            // Success hands back the cached view itself, which later loads reuse.
            continuation.resume(Outcome.Success(adView))
        }
    }
}
