/*
 * Returns the device's last known location from the first enabled provider in the order fused,
 * GPS, then network. The result is null when there is no LocationManager, when none of those
 * providers is enabled, or when the chosen provider has no cached fix.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * A location provider that uses the last known location from the device's
 * location services.
 */
internal class LastKnownLocationProvider(context: Context) : LocationContextWrapper(context) {

    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? {
        val provider = getPriorityProvider() ?: return null
        return locationManager?.getLastKnownLocation(provider)
    }

    private fun getEnabledProviders() =
        locationManager?.getProviders(true)

    private fun getPriorityProvider(): String? {
        val enabledProviders = getEnabledProviders() ?: return null
        // The order comes from priorityProviders and not from the enabled list, so fused is chosen
        // whenever it is enabled, even if GPS is enabled too.
        return priorityProviders.firstOrNull { provider ->
            enabledProviders.contains(provider)
        }
    }

    companion object {

        private val priorityProviders = listOf(
            LocationManager.FUSED_PROVIDER,
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
        )

    }

}
