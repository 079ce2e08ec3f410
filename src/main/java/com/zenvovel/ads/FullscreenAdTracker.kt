/*
 * Tracks registered fullscreen ads in a weakly keyed map so isAnyShowing can check them; an entry
 * disappears once its ad is garbage-collected.
 */
package com.zenvovel.ads

import com.zenvovel.ads.fullscreen.FullscreenAd
import java.util.WeakHashMap

internal object FullscreenAdTracker {

    private val adRegistry = WeakHashMap<FullscreenAd<*>, Int>()

    fun register(ad: FullscreenAd<*>) {
        synchronized(adRegistry) {
            adRegistry[ad] = ad.hashCode()
        }
    }

    fun unregister(ad: FullscreenAd<*>): Int? {
        return synchronized(adRegistry) {
            adRegistry.remove(ad)
        }
    }

    fun isAnyShowing(): Boolean {
        // Keys are copied under the lock, and isShowing is read outside it.
        val ads = synchronized(adRegistry) {
            adRegistry.keys.toList()
        }

        return ads.any { it.isShowing }
    }
}
