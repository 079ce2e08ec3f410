/*
 * Keeps up to twenty HtmlWebView instances by id in least-recently-used order, and destroys any
 * view it drops by eviction, replacement, clear or destroy, while remove hands the view back
 * undestroyed. Every map access is synchronized on the map. Memory callbacks are hooked only after
 * register is called, and they then wipe the cache on low memory or background trimming.
 */
package com.zenvovel.ads

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import com.zenvovel.ads.html.HtmlWebView

/**
 * In-memory LRU cache of [HtmlWebView] instances keyed by id, bounded to
 * [MAX_ENTRIES] entries and cleared on memory pressure.
 */
internal object HtmlWebViewCache {

    private const val MAX_ENTRIES = 20

    /**
     * The access-order flag moves an entry to the end on each get or put, so the eldest entry is
     * always the least recently used one.
     */
    private val cache = object : LinkedHashMap<String, HtmlWebView>(
        MAX_ENTRIES, 0.75f, true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, HtmlWebView>): Boolean {
            if (size <= MAX_ENTRIES) return false
            eldest.value.destroyQuietly()
            return true
        }
    }

    // Ensures the memory callbacks are registered only once
    private val trimPolicy = Flag()

    private val callbacks = object : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) = Unit
        override fun onLowMemory() = clear()
        override fun onTrimMemory(level: Int) {
            // Levels below TRIM_MEMORY_BACKGROUND, such as the running-state levels, leave the
            // cache intact.
            if (level < ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) return
            clear()
        }
    }

    fun register(context: Context) {
        if (!trimPolicy.tryAcquire()) return
        context.applicationContext.registerComponentCallbacks(callbacks)
    }

    fun remove(id: String): HtmlWebView? = synchronized(cache) {
        cache.remove(id)
    }

    fun isFull(): Boolean = synchronized(cache) {
        cache.size >= MAX_ENTRIES
    }

    fun put(id: String, webView: HtmlWebView) = synchronized(cache) {
        val displaced = cache[id]
        // Putting the same instance again keeps it alive, but a different view already held under
        // the id is destroyed first.
        if (displaced !== webView) displaced?.destroyQuietly()
        cache[id] = webView
    }

    fun clear() = synchronized(cache) {
        cache.values.forEach { it.destroyQuietly() }
        cache.clear()
    }

    fun destroy(id: String) {
        remove(id)?.destroyQuietly()
    }
}
