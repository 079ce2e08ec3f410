/*
 * Maps a NativeImage model to a NativeAd.Image, copying size and converting the url.
 */
package com.zenvovel.ads

import com.zenvovel.ads.extensions.toUri
import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.models.NativeImage

internal fun NativeImage.toNativeAdImage() = NativeAd.Image(
    height = height,
    uri = url?.toUri(),
    width = width
)
