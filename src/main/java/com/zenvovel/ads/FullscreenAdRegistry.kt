package com.zenvovel.ads

import com.zenvovel.ads.fullscreen.FullscreenAd
import java.util.WeakHashMap

/**
 * Tracks fullscreen ad instances, held weakly by a [java.util.WeakHashMap],
 * to check whether any of them is currently showing.
 */
internal object FullscreenAdRegistry {

    private val registry = WeakHashMap<FullscreenAd<*>, Int>()

    fun register(ad: FullscreenAd<*>) = synchronized(registry) {
        registry[ad] = ad.hashCode()
    }

    fun unregister(ad: FullscreenAd<*>) = synchronized(registry) {
        registry.remove(ad)
    }

    fun hasShowingAd(): Boolean {
        // Keys are copied under the lock so isShowing() runs without holding it and iteration
        // cannot race with register or unregister.
        val snapshot = synchronized(registry) { registry.keys.toList() }
        if (snapshot.isEmpty()) return false
        return snapshot.any { it.isShowing() }
    }

}
