/*
 * Serves first-party interstitials. Loading, showing and destroying are forwarded to a fullscreen
 * ad controller that renders in InterstitialActivity, and the controller's callbacks are turned
 * into the module's deliver calls. Impressions and clicks also trigger revenue delivery tied to
 * the matching price type. canParse selects this module only for responses whose format is present
 * and not third-party.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context

import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.interstitial.InterstitialActivity
import com.zenvovel.ads.interstitial.InterstitialModule
import com.zenvovel.ads.models.Extras

/**
 * Module to handle Interstitial ads.
 */
internal class InterstitialAdModule(
    context: Context,
    adResponse: AdResponse,
    listener: InterstitialModule.Listener
) : InterstitialModule(context, adResponse, listener) {

    override val source = AdNetworkId.Zenvovel

    /* PRIVATE PROPERTIES */

    private val ad by lazy {
        // Built lazily on first use because adListener is initialised later in declaration order,
        // so an eager initialiser would capture it before it is set.
        FullscreenAdController(
            context = context,
            activityClass = InterstitialActivity::class,
            response = adResponse,
            listener = adListener
        )
    }

    /* PUBLIC METHODS */

    override suspend fun onLoad() {
        ad.load()
    }

    override fun onShow(activity: Activity) = ad.show(activity)

    override fun onDestroy() = ad.release()

    /* LISTENERS */

    private val adListener = object : FullscreenAdController.AdEventListener {
        // Completion and rendering need no action here.
        override fun onAdCompleted(extras: Extras) {
        }

        override fun onAdRendered(extras: Extras) {
        }

        // Impressions pass CPM as the price type for revenue delivery, while clicks pass CPC.
        override fun onAdImpression(event: ImpressionEvent, extras: Extras) {
            deliverImpression(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPM, extras)
        }

        override fun onAdClicked(event: ClickEvent, extras: Extras) {
            deliverClick(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPC, extras)
        }

        override fun onAdLoaded() = deliverLoad()

        override fun onAdShown() = deliverShow()

        override fun onAdDismissed() = deliverDismiss()

        override fun onAdFailedToLoad(error: AdError) {
            deliverLoadError(error)
        }

        override fun onAdFailedToShow(error: AdError) {
            deliverShowError(error)
        }
    }

    internal companion object {
        @JvmStatic
        fun canParse(response: AdResponse) = isParseable(response)

        /**
         * A response with no format is rejected, and so is any third-party format.
         */
        fun isParseable(response: AdResponse): Boolean {
            val format = response.format
            return format != null && !format.isThirdParty()
        }
    }

}
