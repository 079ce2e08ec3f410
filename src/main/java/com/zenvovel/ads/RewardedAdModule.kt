/*
 * Serves rewarded ads from the Zenvovel network by handing the response to a
 * FullscreenAdController, which shows the ad in RewardedActivity. Load, show and destroy calls
 * from RewardedModule go straight to that controller. The controller's callbacks come back through
 * adListener, which turns each one into the matching deliver call. Clicks and impressions also
 * report revenue, but only for the price type that matches the event. Responses are accepted only
 * when their format is known and is not third party.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.RewardedActivity
import com.zenvovel.ads.rewarded.RewardedModule
import com.zenvovel.ads.rewarded.models.Reward

internal class RewardedAdModule(
    context: Context,
    response: AdResponse,
    listener: RewardedModule.Listener
) : RewardedModule(context, response, listener) {

    /**
     * Kept lazy so the controller is built on first use, after adListener below has been
     * initialized. An eager initializer would run first and pass a null listener.
     */
    private val ad by lazy { createAd(context, response, this) }

    override val source = AdNetworkId.ZenvovelNetworkId.instance

    /* LIFECYCLE -------------------------------------------------------------------------------- */

    override fun onDestroy() {
        ad.release()
    }

    override suspend fun onLoad() {
        ad.load()
    }

    override fun onShow(activity: Activity) {
        ad.show(activity)
    }

    /* HELPERS ---------------------------------------------------------------------------------- */

    private val adListener = object : FullscreenAdController.AdEventListener {

        override fun onAdClicked(event: ClickEvent, extras: Extras) {
            deliverClick(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPC, extras)
        }

        override fun onAdCompleted(extras: Extras) {
            // When the response carries no rewarded item reward, completion still grants a default
            // Reward marked successful.
            val reward = response.rewardedParams()?.item?.reward ?: Reward(success = true)
            deliverCompletion(reward, extras)
        }

        override fun onAdDismissed() {
            deliverDismiss()
        }

        override fun onAdFailedToLoad(error: AdError) {
            deliverLoadError(error)
        }

        override fun onAdFailedToShow(error: AdError) {
            deliverShowError(error)
        }

        override fun onAdLoaded() {
            deliverLoad()
        }

        override fun onAdShown() {
            deliverShow()
        }

        override fun onAdRendered(extras: Extras) {
            // no op
        }

        override fun onAdImpression(event: ImpressionEvent, extras: Extras) {
            deliverImpression(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPM, extras)
        }
    }

    companion object {

        internal fun createAd(
            context: Context,
            response: AdResponse,
            module: RewardedAdModule
        ) = FullscreenAdController(context, RewardedActivity::class, response, module.adListener)

        @JvmStatic
        internal fun canParse(response: AdResponse) = isSupported(response)

        /**
         * False both when format is null and when it is third party, because null == false
         * evaluates to false.
         */
        internal fun isSupported(response: AdResponse) =
            response.format?.isThirdParty == false
    }
}
