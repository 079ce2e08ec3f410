/*
 * Banner module that renders a non-third-party ad response in an AdRendererView and relays the
 * view's callbacks to the BannerModule deliver methods. onLoad builds the view once, attaches the
 * inner listener and starts rendering. onDestroy destroys the view and clears the reference, so a
 * later onLoad would build a new one. Clicks and impressions are also passed to
 * deliverRevenueIfType, with CPC and CPM respectively.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.banner.BannerModule
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.renderers.AdRendererView

internal class RendererBannerModule(
    context: Context,
    adResponse: AdResponse,
    listener: BannerModule.Listener
) : BannerModule(context, adResponse, listener) {

    // region Properties

    override val source = AdNetworkId.ZenvovelNetworkId.instance

    private var adRendererView: com.zenvovel.ads.renderers.AdRendererView? = null

    private val adRendererListener = RendererListener()

    // endregion

    // region Lifecycle

    override fun isCollapsible() = adResponse.isCollapsible == true

    override fun onDestroy() {
        adRendererView?.destroy()
        adRendererView = null
    }

    override suspend fun onLoad() {
        // A repeated onLoad while a view exists does nothing, so the ad is not rendered twice.
        if (adRendererView != null) return

        // The listener and size are set before renderAd is called.
        adRendererView = com.zenvovel.ads.renderers.AdRendererView(context).apply {
            listener = adRendererListener
            size = this@RendererBannerModule.size
            shouldHonorServerSize = true
            renderAd(adResponse)
        }
    }

    // endregion

    // region Internal classes

    private inner class RendererListener : AdRendererView.Listener {
        override fun onClick(view: AdRendererView, event: ClickEvent, extras: Extras) {
            deliverClick(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPC, extras)
        }

        override fun onImpression(view: AdRendererView, event: ImpressionEvent, extras: Extras) {
            deliverImpression(event, extras)
            deliverRevenueIfType(AdPrice.Type.CPM, extras)
        }

        override fun onLoaded(view: AdRendererView, extras: Extras) {
            deliverLoad(view, view.renderSize, extras)
        }

        override fun onError(view: AdRendererView, error: AdError) {
            deliverLoadError(error)
        }
    }

    // endregion

    // region Companion

    companion object {
        /**
         * Lets Java callers invoke canParse on the class directly.
         */
        @JvmStatic
        fun canParse(response: AdResponse) = isSupportedFormat(response)

        /**
         * A response is accepted only when its format is present and not third-party, so a null
         * format is rejected.
         */
        fun isSupportedFormat(response: AdResponse): Boolean {
            val format = response.adFormat
            return format != null && !format.isThirdParty()
        }
    }

    // endregion
}
