/*
 * Copies each NativeParams field onto a new NativeAd.Builder and returns the builder, converting
 * the icon and every image with toNativeAdImage.
 */
package com.zenvovel.ads

import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.models.NativeParams

internal fun NativeParams.toNativeAdBuilder() = NativeAd.Builder().apply {
    // The labelled receiver reads from NativeParams, since inside apply the implicit this is the
    // builder.
    setAdvertiser(this@toNativeAdBuilder.advertiser)
    setBody(this@toNativeAdBuilder.body)
    setCallToAction(this@toNativeAdBuilder.callToAction)
    setHeadline(this@toNativeAdBuilder.headline)
    // A null icon passes null to setIcon.
    setIcon(this@toNativeAdBuilder.icon?.toNativeAdImage())
    setImages(this@toNativeAdBuilder.images.map { it.toNativeAdImage() })
    setPrice(this@toNativeAdBuilder.price)
    setRating(this@toNativeAdBuilder.rating)
    setStore(this@toNativeAdBuilder.store)
}
