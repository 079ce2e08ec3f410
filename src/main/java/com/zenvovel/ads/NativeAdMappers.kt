/*
 * Converts Google native ad images and media content into NativeAd models.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.natives.NativeAd
import com.google.android.gms.ads.MediaContent as GoogleMediaContent
import com.google.android.gms.ads.nativead.NativeAd.Image as GoogleNativeImage

internal fun Collection<GoogleNativeImage>.toImages(): List<NativeAd.Image> =
    map { it.toImage() }

internal fun GoogleNativeImage.toImage() = NativeAd.Image(
    drawable = drawable,
    uri = uri
)

/**
 * Copies only the aspect ratio; each call builds a new VideoController from the context instead of
 * using Google's controller.
 */
internal fun GoogleMediaContent.toMediaContent(context: Context) = NativeAd.MediaContent(
    aspectRatio = aspectRatio,
    controller = VideoController(context)
)
