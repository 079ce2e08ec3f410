/*
 * Serves the user's app list only while consent allows data collection, and keeps one copy in
 * memory for an hour. A fast read without the lock returns a fresh cache. Otherwise a mutex lets
 * only one caller load at a time, and the cache is checked again inside the lock so that
 * concurrent callers start only one load. When consent is withdrawn, the cache is wiped.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.api.submodels.UserAppDTO
import com.zenvovel.ads.consent.ConsentManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

/**
 * Manages and caches the list of user apps for one hour.
 */
internal object UserAppManager {

    @Volatile
    private var cachedApps: List<UserAppDTO>? = null

    @Volatile
    private var cachedAt: Long = 0

    private val mutex = Mutex()

    /**
     * Returns the cached list of user apps if available and valid.
     * Otherwise, loads the list of user apps and caches it.
     * @param context The app context.
     */
    internal suspend fun get(context: Context): List<UserAppDTO>? {
        if (!ConsentManager.canCollectData(context)) {
            clear()
            return null
        }

        getCached()?.let { return it }

        mutex.withLock {
            // Another caller may have filled the cache while this one waited for the lock.
            getCached()?.let { return it }
            return load(context)
        }
    }

    internal fun clear() {
        cachedApps = null
        cachedAt = 0
    }

    private fun getCached(): List<UserAppDTO>? {
        return cachedApps
            ?.takeUnless { isCacheExpired() }
    }

    /**
     * Returns whether the cache has expired.
     * @return `true` if the cached user apps have expired, `false` otherwise.
     */
    private fun isCacheExpired(): Boolean {
        // A zero timestamp means the cache was cleared or never loaded. For example, a list loaded
        // at 1,000 ms goes stale from 3,601,000 ms.
        return cachedAt == 0L ||
            Date().time - cachedAt >= CACHE_TTL
    }

    /**
     * Loads the list of user apps and caches it.
     * @param context The app context.
     */
    private suspend fun load(context: Context): List<UserAppDTO>? {
        val apps = UserAppFactory
            .getUserApps(context)
            ?: return null

        cachedApps = apps
        cachedAt = Date().time

        return apps
    }

    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms.
     */
    private const val CACHE_TTL = 60 * 60 * 1000L
}
