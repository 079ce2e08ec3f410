/*
 * Copies a native image's height, width and URL into a NativeAd.Image, keeping a null URL null.
 */
package com.zenvovel.ads

import com.zenvovel.ads.extensions.toUri
import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.models.NativeImage

internal fun toNativeAdImage(image: NativeImage) = NativeAd.Image(
    height = image.height,
    uri = image.url?.toUri(),
    width = image.width
)
