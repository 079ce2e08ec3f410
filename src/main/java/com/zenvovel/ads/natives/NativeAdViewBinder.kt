/*
 * Which layout a NativeAdView inflates and the IDs of the views inside it that show each asset of
 * the ad. Only the layout and the headline are needed; an asset without an ID is not shown.
 */
package com.zenvovel.ads.natives

import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes

/**
 * Every view ID is copied from the builder once, in the private constructor, so setter calls made
 * on the same Builder after build() do not change a binder already built.
 */
@Keep
class NativeAdViewBinder private constructor(builder: Builder) {

    /**
     * The layout ID is always present because Builder requires it; every other ID stays null
     * unless its setter was called.
     */
    @LayoutRes val layoutId: Int = builder.layoutId
    val adChoicesContentViewId: Int? = builder.adChoicesContentViewId
    val advertiserTextViewId: Int? = builder.advertiserTextViewId
    val bodyTextViewId: Int? = builder.bodyTextViewId
    val callToActionButtonId: Int? = builder.callToActionButtonId
    val headlineTextViewId: Int? = builder.headlineTextViewId
    val iconImageViewId: Int? = builder.iconImageViewId
    val mediaContentViewId: Int? = builder.mediaContentViewId
    val optionsContentViewId: Int? = builder.optionsContentViewId
    val priceTextViewId: Int? = builder.priceTextViewId
    val ratingContentViewId: Int? = builder.ratingContentViewId
    val storeTextViewId: Int? = builder.storeTextViewId

    /**
     * The layout ID is fixed when the builder is created. Each setter stores one ID and returns
     * this builder, so calls chain, as in Builder(layout).setHeadlineTextViewId(headline).build().
     */
    @Keep
    class Builder(@LayoutRes internal val layoutId: Int) {
        /**
         * These fields are internal, so only code in this module, such as the binder's
         * constructor, reads them; null means the setter was never called.
         */
        internal var adChoicesContentViewId: Int? = null
        internal var advertiserTextViewId: Int? = null
        internal var bodyTextViewId: Int? = null
        internal var callToActionButtonId: Int? = null
        internal var headlineTextViewId: Int? = null
        internal var iconImageViewId: Int? = null
        internal var mediaContentViewId: Int? = null
        internal var optionsContentViewId: Int? = null
        internal var priceTextViewId: Int? = null
        internal var ratingContentViewId: Int? = null
        internal var storeTextViewId: Int? = null

        /**
         * Calling a setter again replaces the earlier ID, so the last call wins.
         */
        fun setAdChoicesContentViewId(@IdRes id: Int) = apply { adChoicesContentViewId = id }
        fun setAdvertiserTextViewId(@IdRes id: Int) = apply { advertiserTextViewId = id }
        fun setBodyTextViewId(@IdRes id: Int) = apply { bodyTextViewId = id }
        fun setCallToActionButtonId(@IdRes id: Int) = apply { callToActionButtonId = id }
        fun setHeadlineTextViewId(@IdRes id: Int) = apply { headlineTextViewId = id }
        fun setIconImageViewId(@IdRes id: Int) = apply { iconImageViewId = id }
        fun setMediaContentViewId(@IdRes id: Int) = apply { mediaContentViewId = id }
        fun setOptionsContentViewId(@IdRes id: Int) = apply { optionsContentViewId = id }
        fun setPriceTextViewId(@IdRes id: Int) = apply { priceTextViewId = id }
        fun setRatingContentViewId(@IdRes id: Int) = apply { ratingContentViewId = id }
        fun setStoreTextViewId(@IdRes id: Int) = apply { storeTextViewId = id }

        /**
         * Each call makes a new binder from the builder's current values, so one builder can
         * produce several binders.
         */
        fun build() = NativeAdViewBinder(this)
    }
}
