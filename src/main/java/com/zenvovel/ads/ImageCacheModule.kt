/*
 * Readies image ads by making sure their image URL is cached, and throws so preparation fails
 * otherwise.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.cache.CacheModule

internal object ImageCacheModule : CacheModule {

    override fun isSupported(response: AdResponse): Boolean =
        response.format == AdFormat.IMAGE

    override suspend fun prepare(context: Context, response: AdResponse) {
        val url = requireNotNull(response.imageUrl)
        val cached = when {
            // GIF URLs are checked with HttpFetcher and other URLs go through ImageLoader; either
            // call yields the Boolean tested below.
            UrlUtils.isGif(url) -> HttpFetcher.isCached(context, url)
            else -> ImageLoader.cache(context, url)
        }
        // A false result throws IllegalArgumentException.
        require(cached)
    }

}
