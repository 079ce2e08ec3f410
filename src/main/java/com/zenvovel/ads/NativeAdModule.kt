/*
 * Loads native ads served by Zenvovel itself and reports their clicks, impressions and revenue.
 * onLoad builds a NativeAd from the response's native params, or reports NO_FILL when there are
 * none. When the app binds the ad to a NativeAdView, the inner ad becomes the view's listener and
 * routes every clickable view to onClicked. Under the child-directed setting, it also wraps the
 * view with a watermark.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.NativeAdView
import com.zenvovel.ads.natives.NativeModule
import com.zenvovel.ads.ui.WatermarkView

internal class NativeAdModule(
    context: Context,
    adResponse: AdResponse,
    listener: NativeModule.Listener
) : NativeModule(context, adResponse, listener) {

    override val source = ZenvovelNetworkId

    /* Watermark */

    /** Whether the watermark should be rendered, according to the child-directed setting. */
    private val mustRenderWatermark get() = AdSettings.isChildDirected(context)

    private fun onClicked() {
        // A click is delivered only when a click URL exists and UrlHandler says it can handle it.
        // Otherwise the click is dropped without any report.
        if (adResponse.clickUrl?.let { UrlHandler.canHandle(context, it) } != true) return
        deliverClick()
    }

    private fun onImpression() {
        deliverImpression()
        // Revenue is reported on impression only when the price type is CPM.
        deliverRevenueIfType(AdPrice.Type.CPM)
    }

    override suspend fun onLoad() {
        // Missing native params end the load with NO_FILL.
        val nativeParams = adResponse.nativeParams ?: run {
            deliverLoadError(AdError.NO_FILL)
            return
        }

        val builder = createBuilder(nativeParams)
        deliverLoad(WatermarkNativeAd(builder))
    }

    private inner class WatermarkNativeAd(builder: NativeAd.Builder) : NativeAd(builder), NativeAdView.Listener {

        override fun onAdImpression() {
            this@NativeAdModule.onImpression()
        }

        override fun prepareForInteraction(adView: NativeAdView) {
            adView.listener = this

            adView.getClickableViews().forEach {
                it.setOnClickListener { this@NativeAdModule.onClicked() }
            }

            // Checked on each bind, so a change to the child-directed setting applies to views
            // bound later.
            if (mustRenderWatermark) {
                val watermark = WatermarkView(this@NativeAdModule.context)
                adView.wrapView(watermark)
                watermark.render()
            }
        }

    }

    companion object {
        @JvmStatic
        fun canParse(response: AdResponse): Boolean {
            val format = response.format
            return format != null && !format.isThirdParty
        }
    }

}
