/*
 * Loads bitmaps for a native ad's images and icon in parallel, filling each image's drawable
 * before the ad is used.
 */
package com.zenvovel.ads

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.zenvovel.ads.natives.NativeAd
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun NativeAd.Image.loadImage(context: Context) {
    // Images that already hold a drawable are skipped, so repeated calls don't reload them. A
    // failed load leaves drawable null.
    if (drawable != null) return

    val bitmap = ImageLoader.loadBitmap(context, uri)
    this.drawable = bitmap?.let { BitmapDrawable(context.resources, it) }

}

internal suspend fun NativeAd.Image.loadImageAsync(context: Context) =
    coroutineScope { async { this@loadImageAsync.loadImage(context) } }

internal suspend fun NativeAd.loadImages(context: Context): List<Unit> = coroutineScope {
    val awaits = images.map { async { it.loadImage(context) } }.toMutableList()

    icon?.let { awaits += async { it.loadImage(context) } }

    awaits.awaitAll()
}
