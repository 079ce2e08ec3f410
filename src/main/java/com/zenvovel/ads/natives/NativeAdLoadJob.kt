/*
 * Runs one native ad request and then tries the ads its result yields, one at a time. The request
 * runs on the IO dispatcher. A failure goes straight to the loader with a cooldown update. A
 * success is stored, and its cooldown is passed on before the first ad is tried. An ad that lacks
 * the native type, has no matching module, or whose module reports a load failure causes the next
 * ad to be tried. When none is left, the loader gets NO_FILL. Other module events are forwarded to
 * the loader unchanged.
 */
package com.zenvovel.ads.natives

import android.content.Context
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.AdResult
import com.zenvovel.ads.AdType
import com.zenvovel.ads.RequestParameters
import com.zenvovel.ads.RevenueData
import com.zenvovel.ads.AdRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NativeAdLoadJob(private val loader: NativeAdLoader) {

    /**
     * Set only by handleResult, so loadNext returns false until a successful request has stored a
     * result.
     */
    private var adResult: AdResult? = null

    // Loader delegate

    private val loaderDestroyed: Boolean
        get() = loader.isDestroyed

    val coroutineScope: CoroutineScope
        get() = loader.coroutineScope

    val context: Context
        get() = loader.context

    /**
     * Only onAdFailedToLoad continues the chain, and it checks whether the loader is destroyed;
     * clicks, impressions, loads and revenue reach the loader without that check.
     */
    private val nativeListener = object: NativeModule.Listener {
        override fun onAdClicked(module: NativeModule, ad: NativeAd) =
            loader.onClicked(ad)

        override fun onAdFailedToLoad(module: NativeModule, error: AdError) =
            loadNextIfAlive()

        override fun onAdImpression(module: NativeModule, ad: NativeAd) =
            loader.onImpression(ad)

        override fun onAdLoaded(module: NativeModule, ad: NativeAd) =
            loader.onLoaded(ad)

        override fun onAdRevenuePaid(
            module: NativeModule,
            ad: NativeAd,
            data: RevenueData
        ) = loader.onRevenuePaid(ad, data)
    }

    // region Helpers

    private fun loadNext(): Boolean {
        // This returns false when there is no stored result or when nextAd gives null, and
        // loadNextOrFail treats that as NO_FILL.
        val nextAd = adResult?.nextAd() ?: return false
        // loadResponse suspends, but this is also reached from non-suspending listener callbacks,
        // so each attempt is launched as its own coroutine on the loader's scope.
        coroutineScope.launch { this@NativeAdLoadJob.loadResponse(nextAd) }
        return true
    }

    private fun loadNextOrFail() {
        if (loadNext()) return
        loader.onFailedToLoad(AdError.NO_FILL)
    }

    private fun loadNextIfAlive() {
        if (loaderDestroyed) return
        loadNextOrFail()
    }

    // endregion
    // region Logic

    suspend fun loadAd(p: RequestParameters?) {
        val request = AdRequest(
            context, loader.adUnitId, p, type = AdType.NATIVE
        )

        val ok = withContext(Dispatchers.IO) { request.execute() }

        when (ok) {
            is AdRequest.Outcome.Failure -> notifyFailure(ok.error, ok.result)
            is AdRequest.Outcome.Success -> handleResult(ok.result)
        }
    }

    private fun supportsNative(adResponse: AdResponse): Boolean =
        adResponse.hasType(AdType.NATIVE)

    private suspend fun loadResponse(adResponse: AdResponse) {
        // Both early exits go through loadNextIfAlive, so an unusable response is handled like a
        // failed load: the next ad is tried, or NO_FILL is reported.
        if (!supportsNative(adResponse)) return loadNextIfAlive()

        val provider = NativeModuleFactory.resolveModule(context, adResponse, nativeListener)
            ?: return loadNextIfAlive()

        provider.load()
    }

    // endregion
    // region Result handlers

    private fun notifyFailure(error: AdError, result: AdResult?) {
        loader.updateCooldown(result?.cooldown)
        loader.onFailedToLoad(error)
    }

    private fun handleResult(result: AdResult) {
        // A result arriving after the loader is destroyed is dropped: it is not stored, the
        // cooldown is not updated and no ad is tried.
        if (loaderDestroyed) return
        adResult = result
        loader.updateCooldown(result.cooldown)
        loadNextOrFail()
    }

    // endregion

}
