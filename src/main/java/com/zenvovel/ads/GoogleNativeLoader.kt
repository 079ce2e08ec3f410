/*
 * Loads one Google native ad as a suspending call. load builds an AdLoader whose two callbacks
 * share the caller's continuation, so the coroutine resumes with AdLoadSuccess or AdLoadFailure.
 * Click and impression events that arrive later are forwarded to GoogleNativeListener instead.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zenvovel.ads.AdLoader2.AdLoadResult
import com.zenvovel.ads.AdLoader2.AdLoadResult.AdLoadFailure
import com.zenvovel.ads.AdLoader2.AdLoadResult.AdLoadSuccess
import com.zenvovel.ads.natives.google.GoogleNativeListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class GoogleNativeLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest,
    private val listener: GoogleNativeListener
) : AdLoader2<NativeAd>(context, "native", adUnitId, adRequest) {

    /**
     * Must be set before load() is called; otherwise the builder uses no native ad options.
     */
    var adOptions: NativeAdOptions? = null

    /**
     * The coroutine stays suspended after loadAd returns and resumes only when
     * NativeAdLoadedCallback or AdListenerCallback fires.
     */
    override suspend fun load(): AdLoadResult<NativeAd> = suspendCancellableCoroutine { continuation ->
        val builder = AdLoader.Builder(context, adUnitId)
            .forNativeAd(NativeAdLoadedCallback(continuation))
            .withAdListener(AdListenerCallback(continuation))

        adOptions?.let { options ->
            builder.withNativeAdOptions(options)
        }

        val loader = builder.build()
        loader.loadAd(adRequest)
    }

    // Nested classes

    inner class NativeAdLoadedCallback(
        private val continuation: Continuation<AdLoadResult<NativeAd>>
    ) : NativeAd.OnNativeAdLoadedListener {

        override fun onNativeAdLoaded(ad: NativeAd) {
            (continuation as CancellableContinuation<AdLoadResult<NativeAd>>)
                .resume(AdLoadSuccess(ad)) { _ -> ad.destroy() }
        }

    }

    inner class AdListenerCallback(
        private val continuation: Continuation<AdLoadResult<NativeAd>>
    ) : AdListener() {

        /**
         * Clicks and impressions happen after loading has finished, so they go to the listener
         * rather than to the continuation.
         */
        override fun onAdClicked() {
            listener.onClicked()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(AdLoadFailure(error))
        }

        override fun onAdImpression() {
            listener.onImpression()
        }

    }

}
