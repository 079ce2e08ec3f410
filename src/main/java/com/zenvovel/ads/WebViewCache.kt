/*
 * Caches up to 20 HtmlWebViews by id in an access-ordered map, with every access synchronized on
 * the map itself. Views that leave through eviction, replacement, destroy or destroyAll are
 * destroyed, while pop returns one without destroying it. register adds memory callbacks only
 * once, so low memory or background trimming empties the cache.
 */
package com.zenvovel.ads

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import com.zenvovel.ads.html.HtmlWebView

internal object WebViewCache {

    private val cache = WebViewLruMap()
    private val lock = ResettableFlag()
    private val callbacks = WebViewMemoryCallbacks()

    fun destroyAll() {
        synchronized(cache) {
            cache.values.forEach { it.destroyQuietly() }
            cache.clear()
        }
    }

    fun isFull() = synchronized(cache) { cache.size >= LRU_SIZE }

    fun pop(id: String) = synchronized(cache) { cache.remove(id) }

    fun register(context: Context) {
        // trySet lets only the first call register the callbacks.
        if (!lock.trySet()) return
        context.applicationContext.registerComponentCallbacks(callbacks)
    }

    fun destroy(id: String) {
        pop(id)?.destroyQuietly()
    }

    fun put(id: String, view: HtmlWebView) {
        synchronized(cache) {
            cache[id]?.run {
                // Putting the same view again keeps it alive; putting a different one destroys the
                // old view.
                if (this !== view) destroyQuietly()
            }
            cache[id] = view
        }
    }

    private class WebViewLruMap : LinkedHashMap<String, HtmlWebView>(LRU_SIZE, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, HtmlWebView>): Boolean {
            // Evicts only once a 21st entry is added, and destroys the least recently accessed
            // view.
            if (size <= LRU_SIZE) return false
            eldest.value.destroyQuietly()
            return true
        }
    }

    private class WebViewMemoryCallbacks : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) = Unit
        override fun onLowMemory() = destroyAll()
        override fun onTrimMemory(level: Int) {
            if (level < ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) return
            destroyAll()
        }
    }

    private const val LRU_SIZE = 20
}
