/*
 * Renders image-format responses into a FIT_CENTER ImageView, then wires clicks and reports the
 * view and impression.
 */
package com.zenvovel.ads

import android.content.Context
import android.widget.ImageView
import com.zenvovel.ads.renderers.AdRendererView

internal class ImageAdRenderer(
    ownerView: AdRendererView,
    adResponse: AdResponse
) : AdRenderer<ImageView>(ownerView, adResponse) {

    companion object {
        fun supportsImage(adResponse: AdResponse): Boolean = adResponse.hasFormat(AdFormat.IMAGE)

        @Suppress("unused")
        @JvmStatic
        fun canRender(adResponse: AdResponse): Boolean = supportsImage(adResponse)
    }

    override suspend fun onRender(context: Context) {
        val imageUrl = adResponse.imageUrl()
        // A missing URL reports NO_FILL and returns normally, while a failed load below throws
        // instead.
        if (imageUrl == null) {
            deliverError(AdError.NO_FILL)
            return
        }
        val view = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val loaded = ImageLoader.loadInto(view, imageUrl)
        if (!loaded) throw AdException(AdError.NO_FILL)
        // The click listener, view delivery and impression happen only after the image has loaded.
        attachClickListener(view)
        deliverView(view)
        deliverImpression()
    }
}
