/*
 * Picks the first cache module that supports an ad response and runs it. Any exception becomes a
 * false result instead of propagating.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.cache.CacheModule

internal object CacheManager {

    private val modules = listOf<CacheModule>(
        HtmlCacheModule,
        ImageCacheModule
    )

    private fun findModule(response: AdResponse): CacheModule? {
        // A null cacheable flag still allows caching; only an explicit false skips every module,
        // and modules are tried in list order.
        if (response.cacheable == false) return null
        return modules.find { it.isSupported(response) }
    }

    suspend fun prepare(context: Context, response: AdResponse) = runCatching {
        findModule(response)?.prepare(context, response)
    }.isSuccess

    fun store(context: Context, response: AdResponse) = runCatching {
        findModule(response)?.evict(context, response)
    }.isSuccess

}
