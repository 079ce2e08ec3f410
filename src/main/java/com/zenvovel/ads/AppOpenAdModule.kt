/*
 * Plays a first-party app-open ad by handing load, show and release to a full-screen controller
 * that launches AppOpenActivity. Controller events return through one listener into the base
 * module's deliver methods. Revenue is reported only when the ad's price type matches the event.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.zenvovel.ads.appopen.AppOpenActivity
import com.zenvovel.ads.appopen.AppOpenModule
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.models.Extras

class AppOpenAdModule(
    context: Context,
    adResponse: AdResponse,
    listener: AppOpenModule.Listener
) : AppOpenModule(context, adResponse, listener) {

    override val source = ZenvovelNetworkId.instance

    /**
     * Lazy, so the initializer reads adListener only on first access, after construction has
     * finished. An eager initializer here would run before adListener below is assigned.
     */
    private val ad: FullscreenAdController by lazy {
        FullscreenAdController(
            context,
            AppOpenActivity::class,
            adResponse,
            adListener
        )
    }

    private val adListener = object : FullscreenAdController.AdEventListener {

        override fun onAdClicked(event: ClickEvent, extras: Extras) {
            deliverClick(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPC, extras)
        }

        override fun onAdDismissed() = deliverDismiss()

        override fun onAdFailedToLoad(error: AdError) = deliverLoadError(error)

        override fun onAdFailedToShow(error: AdError) = deliverShowError(error)

        override fun onAdImpression(event: ImpressionEvent, extras: Extras) {
            deliverImpression(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPM, extras)
        }

        override fun onAdLoaded() = deliverLoad()

        override fun onAdShown() = deliverShow()

    }

    override fun onDestroy() = ad.release()

    override suspend fun onLoad() = ad.load()

    override fun onShow(activity: Activity) = ad.show(activity)

    companion object {
        @JvmStatic
        fun canParse(adResponse: AdResponse) = adResponse.format?.isThirdParty() == false
    }

}
