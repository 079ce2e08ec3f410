/*
 * Gives the latest device location from the first enabled source, caching each fresh fix and
 * falling back to LocationCache when no source is enabled or the lookup fails.
 */
package com.zenvovel.ads

import android.content.Context

internal object LocationManager2 {

    suspend fun getLatest(context: Context) =
        safeGetLatest(context) ?: LocationCache[context]

    /**
     * Any exception, from source selection or lookup, becomes null so getLatest reads the cache
     * instead.
     */
    private suspend fun safeGetLatest(context: Context) = runCatching {
        val source = selectSource(context) ?: return@runCatching null
        source.getLastLocation()?.also { location ->
            LocationCache[context] = location
        }
    }.getOrNull()

    /**
     * FusedLocationSource is preferred, and LastKnownLocationProvider is used only when it is
     * disabled.
     */
    fun selectSource(context: Context) = listOf<LocationContextWrapper>(
        FusedLocationSource(context),
        LastKnownLocationProvider(context)
    ).firstOrNull(LocationContextWrapper::isEnabled)

}
