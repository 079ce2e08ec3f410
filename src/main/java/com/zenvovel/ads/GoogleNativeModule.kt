/*
 * Loads a Google native ad for an ad response and reports the outcome through the NativeModule
 * delivery methods. onLoad checks for ad units, lets only one request run through a resettable
 * flag, waits for consent, then tries each ad unit in order and stops at the first that yields an
 * ad. That Google ad is copied into a NativeAd.Builder and wrapped in GoogleNativeAd. SDK clicks,
 * impressions and paid events are forwarded to deliverClick, deliverImpression and deliverRevenue.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.NativeModule
import com.zenvovel.ads.natives.google.GoogleNativeListener
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

class GoogleNativeModule(
    context: Context,
    adResponse: AdResponse,
    listener: NativeModule.Listener
) : NativeModule(context, adResponse, listener) {

    companion object {
        /**
         * Milliseconds given to each ad unit's loader, so every unit tried gets its own 10-second
         * limit.
         */
        private const val TIMEOUT = 10_000L

        fun isSupported(adResponse: AdResponse) =
            adResponse.hasFormat(AdFormat.GOOGLE)

        /**
         * Marked JvmStatic so Java callers can reach it without going through Companion.
         */
        @JvmStatic
        fun canParse(adResponse: AdResponse) =
            isSupported(adResponse)
    }

    /**
     * Once trySet succeeds, later onLoad calls return early and deliver neither an ad nor an
     * error.
     */
    private val requested = ResettableFlag()

    override val source = AdNetworkId.GoogleNetworkId.instance

    private val nativeListener = object : GoogleNativeListener {
        override fun onClicked() = deliverClick()

        override fun onImpression() = deliverImpression()
    }

    private val paidEventListener = OnPaidEventListener {
        onPaidEvent(it)
    }

    override suspend fun onLoad() {
        val adUnits = adResponse.googleParams?.adUnits

        // A null or empty list fails before the flag is set, so a later call can still make a
        // request.
        if (adUnits.isNullOrEmpty())
            return deliverLoadError(AdError.NO_FILL)

        // A repeated call returns silently here rather than reporting an error.
        if (!requested.trySet())
            return

        PrivacyChecker.awaitConsent(context)

        val nativeAd = load(adUnits)
            ?: return deliverLoadError(AdError.NO_FILL)

        deliverLoad(nativeAd)
    }

    // Callbacks

    private fun onPaidEvent(adValue: com.google.android.gms.ads.AdValue) {
        val adResponse = adResponse
        val value = adValue.toAdValue(adResponse)
        deliverRevenue(RevenueEvent(value))
    }

    // Helpers

    private suspend fun load(adUnits: List<String>): GoogleNativeAd? {
        // One request is built and shared by every ad unit tried below.
        val request = AdRequestFactory.buildRequest(context, adResponse.googleParams)

        // Tries each ad unit in order and keeps the first one that returns an ad
        val ad = adUnits.asFlow()
            .mapNotNull { load(it, request) }
            .firstOrNull()
            ?: return null

        // Only the ad unit that won gets the paid listener, so only its revenue is reported.
        ad.setOnPaidEventListener(paidEventListener)

        val builder = NativeAd.Builder()
        builder.setAdvertiser(ad.advertiser)
        builder.setBody(ad.body)
        builder.setCallToAction(ad.callToAction)
        builder.setHeadline(ad.headline)
        builder.setIcon(ad.icon?.toNativeImage())
        builder.setImages(ad.images.toNativeImages())
        builder.setMediaContent(ad.mediaContent?.toNativeMediaContent(context))
        builder.setPrice(ad.price)
        builder.setRating(ad.starRating)
        builder.setStore(ad.store)

        return GoogleNativeAd(ad, builder)
    }

    /**
     * Each ad unit gets a new loader with default native ad options.
     */
    private suspend fun load(adUnit: String, request: AdManagerAdRequest) =
        GoogleNativeLoader(context, adUnit, request, nativeListener).apply {
            adOptions = NativeAdOptions.Builder().build()
        }.loadWithTimeout(TIMEOUT)
}
