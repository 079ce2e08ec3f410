/*
 * Copies each NativeParams field into a new NativeAd.Builder, which is returned without being
 * built.
 */
package com.zenvovel.ads

import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.models.NativeParams

internal fun createBuilder(params: NativeParams) = NativeAd.Builder().apply {
    setAdvertiser(params.advertiser)
    setBody(params.body)
    setCallToAction(params.callToAction)
    setHeadline(params.headline)
    // A null icon is passed on as null, and images are mapped one to one, so an empty list stays
    // empty.
    setIcon(params.icon?.toNativeAdImage())
    setImages(params.images.map { it.toNativeAdImage() })
    setPrice(params.price)
    setRating(params.rating)
    setStore(params.store)
}
