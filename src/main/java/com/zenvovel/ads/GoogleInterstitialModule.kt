/*
 * Loads and shows a Google Ad Manager interstitial for a Zenvovel ad response. onLoad checks the
 * response's ad units, tries them in order through InterstitialLoader with TIMEOUT, and keeps the
 * first ad that loads. That ad's full-screen and paid-event callbacks then feed the module's
 * deliver methods. onShow shows the stored ad, and onDestroy drops it.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.interstitial.InterstitialModule
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

internal class GoogleInterstitialModule(
    context: Context,
    adResponse: AdResponse,
    listener: InterstitialModule.Listener
) : InterstitialModule(context, adResponse, listener) {

    /* Variables */

    override val source = AdSource.Type.GOOGLE

    private var interstitialAd: AdManagerInterstitialAd? = null
    /**
     * onLoad returns early when trySet on this flag returns false, so a repeated load call does
     * not request again.
     */
    private val requested = ResettableFlag()

    /* Callbacks */

    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() = deliverClick()
        override fun onAdDismissedFullScreenContent() = deliverDismiss()

        // Every Google show failure is reported as RENDER_ERROR, and the Google error details are
        // not passed on.
        override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) =
            deliverShowError(com.zenvovel.ads.AdError.RENDER_ERROR)

        override fun onAdImpression() = deliverImpression()
        override fun onAdShowedFullScreenContent() = deliverShow()
    }

    private val paidEventListener = OnPaidEventListener {
        // Maps the paid value using the ad response and reports it as a revenue event.
        it.toAdValue(adResponse)
            .let { value -> deliverRevenue(RevenueEvent(value)) }
    }

    /* Lifecycle */

    override fun onDestroy() {
        invalidate()
    }

    override suspend fun onLoad() {
        val adUnits = adResponse.googleParams?.adUnits
        // A missing or empty ad-unit list is reported as NO_FILL before the flag is touched.
        if (adUnits.isNullOrEmpty()) {
            deliverLoadError(com.zenvovel.ads.AdError.NO_FILL)
            return
        }
        if (!requested.trySet()) return
        PrivacyChecker.initialize(context)
        val ad = load(adUnits)
        // Null means no ad unit produced an ad.
        if (ad == null) {
            deliverLoadError(com.zenvovel.ads.AdError.NO_FILL)
            return
        }
        this.interstitialAd = ad
        deliverLoad()
    }

    override fun onShow(activity: Activity) {
        interstitialAd?.show(activity)
    }

    /* Helpers */

    private fun invalidate() {
        interstitialAd = null
    }

    private suspend fun load(adUnits: List<String>): AdManagerInterstitialAd? {
        // One request is built and shared by every ad unit that is tried.
        val request = AdRequestFactory2.buildRequest(
            context,
            adResponse.googleParams
        )

        // Try the ad units in order and keep the first one that loads
        return adUnits.asFlow()
            .mapNotNull { load(it, request) }
            .firstOrNull()
            ?.also {
                // Callbacks are attached only to the ad that is kept.
                it.fullScreenContentCallback = fullScreenContentCallback
                it.onPaidEventListener = paidEventListener
            }
    }

    private suspend fun load(adUnitId: String, adRequest: AdManagerAdRequest) =
        InterstitialLoader(context, adUnitId, adRequest).load(TIMEOUT)

    /* Companion */

    companion object {
        private const val TIMEOUT = 10000L

        @JvmStatic
        fun canParse(response: AdResponse) = response.hasFormat(AdFormat.GOOGLE)
    }
}
