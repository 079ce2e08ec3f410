/*
 * Reads the location from the first enabled source and stores each fresh fix. When no fix is
 * obtained, it returns the last stored location.
 */
package com.zenvovel.ads

import android.content.Context
import android.location.Location

internal object LocationFetcher {

    fun pickAvailableSource(context: Context): LocationProvider? {
        // List order sets priority, so the fused source wins when both are enabled.
        return listOf(
            FusedLocationSource(context),
            LastLocationProvider(context),
        ).firstOrNull { it.isEnabled }
    }

    private suspend fun safeGetLatest(context: Context): Location? {
        return runCatching {
            // These returns exit safeGetLatest with null, as do exceptions, so getLatest falls
            // back to the store.
            val provider = pickAvailableSource(context) ?: return null
            val location = provider.getLocation() ?: return null
            location.apply {
                LastLocationStore.save(context, this)
            }
        }.getOrNull()
    }

    suspend fun getLatest(context: Context): Location? {
        return safeGetLatest(context) ?: LastLocationStore.get(context)
    }

}
