/*
 * Reads the device's last known location from the system location manager, choosing among enabled
 * providers by a fixed order of preference.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build

/**
 * Returns the last known location of the first enabled provider listed in [PROVIDERS].
 */
@SuppressLint("MissingPermission")
internal class LastLocationProvider(context: Context) : LocationProvider(context) {

    /**
     * Resolved once, on first use. The as? cast yields null when the service is not a
     * LocationManager, and every getter below then yields null.
     */
    private val managerLazy by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }
    private val locationManager get() = managerLazy

    override suspend fun getLastLocation(): Location? {
        val provider = bestProvider ?: return null
        return locationManager?.getLastKnownLocation(provider)
    }

    private val enabledProviders get() =
        locationManager?.getProviders(true)

    /**
     * Order in PROVIDERS sets priority. With only network and gps enabled, gps wins because it
     * comes before network in the list.
     */
    private val bestProvider get(): String? =
        enabledProviders?.let { providers ->
            PROVIDERS.firstOrNull(providers::contains)
        }

    internal companion object {
        @TargetApi(Build.VERSION_CODES.S)
        private val PROVIDERS = listOf(
            LocationManager.FUSED_PROVIDER,
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
        )
    }
}
