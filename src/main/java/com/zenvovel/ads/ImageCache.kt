/*
 * Caches image-format ad responses, sending GIF URLs through HttpClient and all other URLs through
 * ImageLoader.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.cache.CacheModule

/** @suppress */
internal object ImageCache : CacheModule {

    override fun supports(adResponse: AdResponse) =
        adResponse.format == AdFormat.IMAGE

    override suspend fun prepare(context: Context, adResponse: AdResponse) {
        val url = requireNotNull(adResponse.url)
        val cached = if (MimeTypeHelper.isGifUrl(url)) {
            HttpClient.cacheUrl(context, url)
        } else {
            ImageLoader.cache(context, url)
        }
        // A false cache result throws IllegalArgumentException, just as a null url does above.
        require(cached)
    }

}
