/*
 * Loads the SDK config through a three-step fallback: a fresh cached copy, then the network, then
 * an expired cached copy. A successful network fetch is stored in the cache before it is returned,
 * so later fresh reads can hit it.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.utils.AsyncManager
import unnamed.w88
import unnamed.z31

/**
 * Handles config fetch and caching and provides local and remote fetching.
 */
internal object ConfigManager : AsyncManager<Config>() {

    // region Methods
    fun readCache(context: Context): Config? {
        return ConfigCache(context).getCachedConfig(expired = false)
    }

    fun fetchAsync(context: Context) = fetchAsync {
        fetchFromCache(context, allowExpired = false)
            ?: fetchFromNetwork(context)
            ?: fetchFromCache(context, allowExpired = true)
    }

    suspend fun fetch(context: Context) = fetchAsync(context).oo()
    // endregion

    // region Utils
    private suspend fun fetchFromNetwork(context: Context) =
        runCatching { ConfigFetcher.fetch(context) }.onSuccess {
            ConfigCache(context).saveConfig(it)
        }.getOrNull()

    private suspend fun fetchFromCache(
        context: Context,
        allowExpired: Boolean
    ) = w88.ff(z31.c) {
        ConfigCache(context).getCachedConfig(expired = allowExpired).also {
            if (it != null) {
                ZenvovelLog.d("Config fetched from cache (expired = $allowExpired)")
            }
        }
    }
    // endregion

}
