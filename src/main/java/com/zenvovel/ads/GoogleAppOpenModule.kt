/*
 * Adapts Google app open ads to the AppOpenModule contract. onLoad waits for consent, then tries
 * the response's ad units in order until one yields an ad, stores it and reports either a load or
 * NO_FILL. onShow displays the stored ad, and its full-screen and paid-event callbacks forward
 * dismiss, show, click, impression and revenue events through the deliver methods.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenvovel.ads.appopen.AppOpenModule
import com.zenvovel.ads.events.models.RevenueEvent

internal class GoogleAppOpenModule(
    context: Context,
    adResponse: AdResponse,
    listener: AppOpenModule.Listener
) : AppOpenModule(context, adResponse, listener) {

    companion object {
        /**
         * Passed unchanged to every per-unit AppOpenAdLoader.loadAd call.
         */
        private const val TIMEOUT = 10000L

        @JvmStatic
        fun canParse(response: AdResponse) =
            response.supports(AdFormat.GOOGLE)
    }

    override val source = GoogleNetworkId.instance

    /**
     * Holds the ad from the last successful load; onShow reads it and invalidate clears it, so
     * showing after destroy does nothing.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Guards onLoad so that only a call for which trySet succeeds performs a request; later calls
     * return without delivering any result.
     */
    private val requested = ResettableFlag()

    override fun onDestroy() {
        invalidate()
    }

    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            deliverDismiss()
        }

        // The Google error is dropped, so every show failure is reported as RENDER_ERROR.
        override fun onAdFailedToShowFullScreenContent(e: com.google.android.gms.ads.AdError) {
            deliverShowError(AdError.RENDER_ERROR)
        }

        override fun onAdShowedFullScreenContent() {
            deliverShow()
        }

        override fun onAdClicked() {
            deliverClick()
        }

        override fun onAdImpression() {
            deliverImpression()
        }
    }

    /**
     * Converts Google's paid value, together with this ad response, into a RevenueEvent.
     */
    private val paidEventListener = OnPaidEventListener { value ->
        deliverRevenue(RevenueEvent(value.toAdValue(adResponse)))
    }

    private fun invalidate() {
        appOpenAd = null
    }

    override suspend fun onLoad() {
        val adUnits = adResponse.params?.adUnitIds
        // Missing params and an empty list both end in NO_FILL before the requested flag is
        // touched, so a later call can still load.
        if (adUnits.isNullOrEmpty()) {
            deliverLoadError(AdError.NO_FILL)
            return
        }

        if (!requested.trySet()) {
            return
        }

        // Loading does not start until the consent check has finished.
        PrivacyChecker.awaitConsent(context)
        val ad = load(adUnits)
        if (ad != null) {
            appOpenAd = ad
            deliverLoad()
        } else {
            deliverLoadError(AdError.NO_FILL)
        }
    }

    private suspend fun load(adUnits: List<String>): AppOpenAd? {
        // One request is built from the response params and reused for every ad unit.
        val buildRequest = AdRequestFactory2.buildRequest(context, adResponse.params)
        var loadedAd: AppOpenAd? = null
        // Tries each ad unit in order until one of them returns an ad
        for (adUnit in adUnits) {
            val loaded = load(adUnit, buildRequest)
            if (loaded != null) {
                loadedAd = loaded
                break
            }
        }
        // Callbacks are attached only to the ad that was returned; when every unit fails, nothing
        // is attached and null is returned.
        loadedAd?.setFullScreenContentCallback(fullScreenContentCallback)
        loadedAd?.onPaidEventListener = paidEventListener
        return loadedAd
    }

    private suspend fun load(adUnitId: String, adRequest: AdManagerAdRequest): AppOpenAd? {
        return AppOpenAdLoader(context, adUnitId, adRequest).loadAd(
            TIMEOUT
        )
    }

    override fun onShow(activity: Activity) {
        appOpenAd?.show(activity)
    }
}
