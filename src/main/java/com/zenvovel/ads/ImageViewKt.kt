package com.zenvovel.ads

import android.net.Uri
import android.widget.ImageView

/**
 * Extension function to load an image from a [Uri] into an [ImageView].
 *
 * @param uri The [Uri] of the image to load.
 * @return The result reported by [ImageLoader].
 */
internal suspend fun ImageView.loadImage(uri: Uri): Boolean {
    // Suspends until ImageLoader finishes, so this must be called from a coroutine.
    return ImageLoader.loadInto(this, uri)
}
