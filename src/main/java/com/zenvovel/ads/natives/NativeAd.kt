/*
 * Holds the assets of one native ad, each read once from a Builder when the ad is constructed, so
 * later setter calls on that builder don't change an ad already built. Each ad owns a main-thread
 * coroutine scope that destroy cancels. Until a view is attached, performClick does nothing.
 * NativeAdLoader.renderAd calls prepareForInteraction, a hook for subclasses, after the view has
 * rendered the ad.
 */
package com.zenvovel.ads.natives

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.annotation.Keep
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@Keep
open class NativeAd(builder: Builder) {

    /**
     * Created on first access; destroy touches it, so destroying an ad that never used the scope
     * creates one only to cancel it.
     */
    internal val coroutineScope by lazy { MainScope() }

    open val isContainerClickable = false

    /**
     * Stays null until code inside the module attaches a view, since only the module can set it.
     */
    var adView: NativeAdView? = null
        internal set

    val adChoicesView = builder.adChoicesView
    val advertiser = builder.advertiser
    val body = builder.body
    val callToAction = builder.callToAction
    val headline = builder.headline
    val icon = builder.icon
    val images = builder.images
    val mediaContent = builder.mediaContent
    val optionsView = builder.optionsView
    val price = builder.price
    val rating = builder.rating
    val store = builder.store

    open fun destroy() {
        coroutineScope.cancel()
    }

    fun performClick() {
        // The safe calls make this a no-op when no view or button is attached.
        this.adView?.callToActionButton?.performClick()
    }

    open fun prepareForInteraction(adView: NativeAdView) {
        // No-op, to be overridden by subclasses.
    }

    /* Classes */

    @Keep
    class Builder {

        var advertiser: String? = null
        var body: String? = null
        var callToAction: String? = null
        var headline: String? = null
        var icon: Image? = null
        /**
         * Defaults to an empty list, so images is never null.
         */
        var images: List<Image> = emptyList()
        var mediaContent: MediaContent? = null
        var rating: Double? = null
        var store: String? = null
        var price: String? = null
        var adChoicesView: View? = null
        var optionsView: View? = null

        /**
         * Each setter returns this builder through apply, which allows chaining; passing null
         * clears the value.
         */
        fun setAdChoicesView(adChoicesView: View?) = apply { this.adChoicesView = adChoicesView }

        fun setAdvertiser(advertiser: String?) = apply { this.advertiser = advertiser }

        fun setBody(body: String?) = apply { this.body = body }

        fun setCallToAction(callToAction: String?) = apply { this.callToAction = callToAction }

        fun setHeadline(headline: String?) = apply { this.headline = headline }

        fun setIcon(icon: Image?) = apply { this.icon = icon }

        fun setImages(images: List<Image>) = apply { this.images = images }

        fun setMediaContent(mediaContent: MediaContent?) = apply { this.mediaContent = mediaContent }

        fun setOptionsView(optionsView: View?) = apply { this.optionsView = optionsView }

        fun setPrice(price: String?) = apply { this.price = price }

        fun setRating(rating: Double?) = apply { this.rating = rating }

        fun setStore(store: String?) = apply { this.store = store }
    }

    /**
     * Only drawable is mutable, so it can be replaced after the image is created.
     */
    @Keep
    data class Image(
        /**
         * The image drawable.
         */
        var drawable: Drawable? = null,

        /**
         * The image height.
         */
        val height: Int? = null,

        /**
         * The image URI.
         */
        val uri: Uri? = null,

        /**
         * The image width.
         */
        val width: Int? = null
    )

    @Keep
    data class MediaContent(
        /**
         * The aspect ratio of the media content. May be null if unknown.
         */
        val aspectRatio: Float? = null,

        /**
         * A media view.
         */
        val view: View
    )
}
