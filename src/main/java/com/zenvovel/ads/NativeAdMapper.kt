/*
 * Converts the ad library's native images and media content into this SDK's own native ad types.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvovel.ads.natives.NativeAd as WNativeAd

internal fun Collection<NativeAd.Image>.toImages(): List<WNativeAd.Image> =
    map { it.toImage() }

internal fun MediaContent.toMediaContent(context: Context) =
    WNativeAd.MediaContent(aspectRatio, AutoSizeMediaView(context))

internal fun NativeAd.Image.toImage() = WNativeAd.Image(
    drawable = drawable,
    uri = uri
)
