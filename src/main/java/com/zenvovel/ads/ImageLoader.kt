/*
 * Fetches an image by URL and decodes it downsampled to the screen size. loadBitmap gets the bytes
 * through HttpFetcher, then decodeSampled reads the bounds, picks a power-of-two sample size and
 * decodes, retrying at a coarser sample after an out-of-memory error. loadInto runs this on the IO
 * dispatcher and sets the result on a view.
 */
package com.zenvovel.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.DisplayMetrics
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ImageLoader {

    private fun calculateSampleSize(
        width: Int,
        height: Int,
        maxWidth: Int,
        maxHeight: Int,
    ): Int {
        // Doubles until both sides fit: 4000x3000 on a 1080x1920 screen gives 2000 and then 1000
        // wide, so the sample size is 4.
        var sampleSize = 1
        while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
            sampleSize *= 2
        }
        return sampleSize
    }

    private fun decodeSampled(sourceBytes: ByteArray, metrics: DisplayMetrics): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.size, bounds)
        // A bounds-only decode allocates no pixels; bytes it cannot read give no positive size and
        // return null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val maxWidth = metrics.widthPixels
        val maxHeight = metrics.heightPixels
        var sampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight)

        // Doubles the sample size after each out-of-memory failure
        while (sampleSize <= 16) {
            try {
                val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
                return BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.size, options)
            } catch (e: OutOfMemoryError) {
                ZenvovelLog.w("OOM decoding ${bounds.outWidth}x${bounds.outHeight} image at sample=$sampleSize, retrying with sample=${sampleSize * 2}")
                sampleSize *= 2
            }
        }
        // Reached once the sample size passes 16, including when the first size is already above
        // 16 and no decode is tried.
        return null
    }

    suspend fun loadBitmap(context: Context, uri: Uri?): Bitmap? =
        loadBitmap(context, uri?.toString())

    suspend fun loadBitmap(context: Context, url: String?): Bitmap? {
        val request = HttpFetcher.buildRequest(url) ?: return null
        val sourceBytes = HttpFetcher.fetchBytes(context, request) ?: return null
        return decodeSampled(sourceBytes, context.resources.displayMetrics)
    }

    /**
     * The decoded bitmap is dropped, and only success is reported.
     */
    suspend fun cache(context: Context, url: String): Boolean = loadBitmap(context, url) != null

    suspend fun loadInto(view: ImageView, uri: Uri): Boolean = loadInto(view, uri.toString())

    suspend fun loadInto(view: ImageView, url: String): Boolean {
        val bitmap = withContext(Dispatchers.IO) {
            loadBitmap(view.context, url)
        }
        // A failed load sets null, which clears any earlier image.
        view.setImageBitmap(bitmap)
        return bitmap != null
    }
}
