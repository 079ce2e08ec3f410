/*
 * Turns native ad image URIs into drawables, loading them concurrently and caching each result on
 * its image.
 */
package com.zenvovel.ads

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.zenvovel.ads.natives.NativeAd
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Loads every image and the icon, if present, in parallel; fails if any single load throws.
 */
suspend fun NativeAd.loadImages(context: Context) = coroutineScope {
    // Starts one async load per image so all downloads run at once.
    val deferreds = images.map { async { load(it, context) } }.toMutableList()

    icon?.let { deferreds += async { load(it, context) } }

    deferreds.awaitAll()
}

/**
 * coroutineScope returns only after the child finishes, so the Deferred comes back already
 * completed.
 */
suspend fun loadAsync(image: NativeAd.Image, context: Context): Deferred<Unit> = coroutineScope {
    async { load(image, context) }
}

suspend fun load(image: NativeAd.Image, context: Context) {
    // Images that already hold a drawable are skipped, so repeat calls do not reload.
    if (image.drawable != null) return
    val bitmap = ImageLoader.loadBitmapFromUri(context, image.uri)
    // A null bitmap leaves drawable null, so a later call tries again.
    image.drawable = bitmap?.let { BitmapDrawable(context.resources, it) }
}
