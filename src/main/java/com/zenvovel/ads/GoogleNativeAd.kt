/*
 * Wraps a Google SDK native ad behind the library's NativeAd and binds it to the SDK's own
 * NativeAdView when it is shown. prepareForInteraction builds a new SDK view over the library
 * view's child views and destroys any earlier one. destroy releases the parent state, the Google
 * ad and the current view.
 */
package com.zenvovel.ads

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenvovel.ads.natives.NativeAd

class GoogleNativeAd(
    private val googleAd: com.google.android.gms.ads.nativead.NativeAd,
    builder: NativeAd.Builder
) : NativeAd(builder) {

    private var nativeAdView: NativeAdView? = null

    override fun destroy() {
        super.destroy()
        googleAd.destroy()
        nativeAdView?.destroy()
        nativeAdView = null
    }

    override fun prepareForInteraction(adView: com.zenvovel.ads.natives.NativeAdView) {
        // Only one SDK view is kept at a time, so the old one is destroyed before it is replaced.
        nativeAdView?.destroy()
        nativeAdView = createNativeAdView(adView)
    }

    private fun createNativeAdView(adView: com.zenvovel.ads.natives.NativeAdView) =
        NativeAdView(adView.context).apply {
            // The media view is bound only if the library view holds a Google MediaView; otherwise
            // null is passed.
            val mediaView = (adView.mediaView as? MediaView)?.apply {
                setImageScaleType(adView.imageScaleType)
            }

            // View Bindings
            setAdvertiserView(adView.advertiserTextView)
            setBodyView(adView.bodyTextView)
            setCallToActionView(adView.callToActionButton)
            setHeadlineView(adView.headlineTextView)
            setIconView(adView.iconImageView)
            setMediaView(mediaView)
            setPriceView(adView.priceTextView)
            setStarRatingView(adView.ratingContentView)
            setStoreView(adView.storeTextView)

            // This call comes after every asset view is set, because the SDK registers the bound
            // views when the ad is attached.
            setNativeAd(googleAd)

            adView.wrapView(this)
        }

}
