/*
 * Loads a Google native ad for an ad response and reports load, errors, clicks, impressions and
 * paid revenue through the NativeModule deliver methods. onLoad checks the ad units, claims a
 * one-time flag and runs the consent check. It then tries each unit in order until one loads, and
 * copies the winning ad into the module's own NativeAd.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.natives.NativeModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull

internal class GoogleNative(
    context: Context,
    adResponse: AdResponse,
    listener: NativeModule.Listener,
) : NativeModule(
    context,
    adResponse,
    listener,
) {

    override val source = AdSource.Type.GOOGLE

    /**
     * Guards against repeat loads; it is never released here, so a later onLoad on the same
     * instance delivers nothing.
     */
    private val requested = Flag()

    private val paidEventListener = OnPaidEventListener {
        deliverRevenue(RevenueEvent(it.toAdValue(adResponse)))
    }

    private val nativeListener = object : NativeAdListener() {
        override fun onClicked() = deliverClick()
        override fun onImpression() = deliverImpression()
    }

    override suspend fun onLoad() {
        val googleParams = adResponse.googleParams
        val adUnits = googleParams?.adUnits.orEmpty()
        // The empty check comes before the flag, so a response with no units reports NO_FILL on
        // every call.
        if (adUnits.isEmpty()) return deliverLoadError(AdError.NO_FILL)
        // Only the first call may start loading
        if (!requested.tryAcquire()) return
        ConsentGate.check(context)
        val ad = load(adUnits) ?: return deliverLoadError(AdError.NO_FILL)
        deliverLoad(ad)
    }

    private suspend fun load(adUnits: List<String>): GoogleNativeAd? {
        val request = AdManagerRequestFactory.buildRequest(context, adResponse.googleParams)
        // firstOrNull stops collecting after the first emitted ad. With units A, B and C, if A
        // fails and B loads, B is returned and C is never requested.
        val ad = PaidEventFlow(adUnits.asFlow(), this, request).firstOrNull() ?: return null
        // The revenue listener is attached only to the ad that is kept.
        ad.setOnPaidEventListener(paidEventListener)
        return com.zenvovel.ads.natives.NativeAd.Builder()
            .apply {
                setAdvertiser(ad.advertiser)
                setBody(ad.body)
                setCallToAction(ad.callToAction)
                setHeadline(ad.headline)
                setIcon(ad.icon?.toImage())
                setImages(ad.images.toImages())
                setMediaContent(ad.mediaContent?.toMediaContent(context))
                setPrice(ad.price)
                setRating(ad.starRating)
                setStore(ad.store)
            }
            .let { GoogleNativeAd(ad, it) }
    }

    /**
     * Returns null when no ad arrives. The same TIMEOUT applies to each unit separately.
     */
    private suspend fun load(adUnitId: String, request: AdManagerAdRequest) =
        NativeAdLoader(context, adUnitId, request, nativeListener)
            .apply { setOptions(NativeAdOptions.Builder().build()) }
            .awaitResult(TIMEOUT)

    // Loads an ad for each ad unit in order and emits only the ones that loaded
    private class PaidEventFlow(
        private val source: Flow<String>,
        private val owner: GoogleNative,
        private val request: AdManagerAdRequest
    ) : Flow<NativeAd> {

        override suspend fun collect(collector: FlowCollector<NativeAd>) =
            source.collect(PaidEventCollector(collector, owner, request))

        private class PaidEventCollector(
            private val downstream: FlowCollector<NativeAd>,
            private val owner: GoogleNative,
            private val request: AdManagerAdRequest
        ) : FlowCollector<String> {

            override suspend fun emit(value: String) {
                // A null result returns without emitting, which moves the waterfall on to the next
                // unit.
                val ad = owner.load(value, request) ?: return
                downstream.emit(ad)
            }
        }
    }

    companion object {
        private const val TIMEOUT = 10000L

        /**
         * Reports whether a response carries the GOOGLE format this module loads.
         */
        @JvmStatic
        fun canParse(response: AdResponse) =
            response.hasFormat(AdFormat.GOOGLE)
    }
}
