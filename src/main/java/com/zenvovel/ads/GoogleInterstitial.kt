/*
 * Loads a Google Ad Manager interstitial by trying the response's ad units in order until one
 * returns an ad, then shows it and forwards its events. onLoad checks for units, passes only once
 * through the request flag, waits for consent, then runs the units through RequestFlow, whose
 * collector loads each unit and emits only non-null ads. The winning ad gets the shared content
 * callback and paid listener, which report through the module's deliver methods. onShow needs a
 * prior successful load.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.interstitial.InterstitialModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull

internal class GoogleInterstitial(
    context: Context,
    adResponse: AdResponse,
    listener: InterstitialModule.Listener
) : InterstitialModule(context, adResponse, listener) {

    private var interstitialAd: AdManagerInterstitialAd? = null
    private val requested = Flag()

    override val source = AdSource.Type.GOOGLE

    private val paidEventListener = OnPaidEventListener {
        onPaidEvent(adResponse, this, it)
    }

    private class RequestFlow(
        private val units: Flow<String>,
        private val owner: GoogleInterstitial,
        private val request: AdManagerAdRequest
    ) : Flow<AdManagerInterstitialAd> {

        override suspend fun collect(collector: FlowCollector<AdManagerInterstitialAd>) {
            units.collect(RequestFlowCollector(collector, owner, request))
        }
    }

    private class RequestFlowCollector(
        private val collector: FlowCollector<AdManagerInterstitialAd>,
        private val owner: GoogleInterstitial,
        private val request: AdManagerAdRequest
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // A unit that fails or times out yields null and emits nothing, so the next unit is
            // tried; once firstOrNull receives an ad it ends collection and no later units load.
            owner.load(value, request)?.let { collector.emit(it) }
        }
    }

    /* Lifecycle */

    override fun onDestroy() {
        invalidate()
    }

    override suspend fun onLoad() {
        val adUnits = adResponse.googleParams?.adUnitIds

        if (adUnits.isNullOrEmpty()) {
            deliverLoadError(AdError.NO_FILL)
            return
        }

        // Only the first call gets past this; later calls return with neither a load nor an error
        // callback.
        if (!requested.tryAcquire()) return

        ConsentGate.awaitConsent(context)

        // Null means every unit failed, which is reported as no fill.
        interstitialAd = load(adUnits) ?: run {
            deliverLoadError(AdError.NO_FILL)
            return
        }

        deliverLoad()
    }

    override fun onShow(activity: Activity) {
        // Does nothing if no ad loaded or onDestroy already cleared it.
        interstitialAd?.show(activity)
    }

    /* Callbacks */

    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            deliverClick()
        }

        override fun onAdShowedFullScreenContent() {
            deliverShow()
        }

        override fun onAdDismissedFullScreenContent() {
            deliverDismiss()
        }

        override fun onAdImpression() {
            deliverImpression()
        }

        override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
            // The SDK error details are dropped; every show failure becomes RENDER_ERROR.
            deliverShowError(AdError.RENDER_ERROR)
        }
    }

    /* Helpers */

    internal suspend fun load(
        adUnitId: String,
        adRequest: AdManagerAdRequest
    ): AdManagerInterstitialAd? {
        return GoogleInterstitialLoader(context, adUnitId, adRequest).loadAd(TIMEOUT)
    }

    private suspend fun load(adUnits: List<String>): AdManagerInterstitialAd? {
        val request = AdManagerRequestFactory.buildRequest(context, adResponse.googleParams)
        val ad = RequestFlow(adUnits.asFlow(), this, request).firstOrNull()

        // Attached after the flow ends, so only the ad that won gets the callbacks.
        ad?.fullScreenContentCallback = fullScreenContentCallback
        ad?.onPaidEventListener = paidEventListener

        return ad
    }

    private fun invalidate() {
        interstitialAd = null
    }

    companion object {

        /**
         * Applies to each unit's load separately, so three failing units can wait up to three
         * times this value.
         */
        private const val TIMEOUT = 10_000L

        @JvmStatic
        fun canParse(adResponse: AdResponse) = adResponse.hasFormat(AdFormat.GOOGLE)

        private fun onPaidEvent(
            adResponse: AdResponse,
            module: GoogleInterstitial,
            adValue: AdValue
        ) {
            // The SDK value is converted using this response before it becomes a revenue event.
            val value = adValue.toAdValue(adResponse)
            val event = RevenueEvent(value)

            module.deliverRevenue(event)
        }
    }
}
