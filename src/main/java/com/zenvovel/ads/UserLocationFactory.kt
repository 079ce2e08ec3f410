/*
 * Builds a UserLocation from the given Location, or from the latest known fix when none is given,
 * and returns null if location consent is missing, no fix exists or any step throws.
 */
package com.zenvovel.ads

import android.content.Context
import android.location.Location
import com.zenvovel.ads.consent.ConsentManager
import java.util.Date

internal object UserLocationFactory {
    suspend fun create(context: Context, location: Location?): UserLocation? {
        return runCatching {
            // require throws when consent is denied, and runCatching turns that into a null
            // result.
            require(ConsentManager.canCollectLocation(context))
            // A null from both sources makes requireNotNull throw, which also ends in null.
            val loc = location ?: LocationManager2.getLatest(context)
            requireNotNull(loc)
            UserLocation(
                accuracy = UserLocation.Accuracy(
                    horizontal = loc.accuracy,
                    vertical = LocationUtils.verticalAccuracy(loc)
                ),
                altitude = loc.altitude,
                bearing = loc.bearing,
                timestamp = Date(loc.time),
                latitude = loc.latitude,
                longitude = loc.longitude,
                provider = loc.provider,
                speed = UserLocation.Speed(
                    accuracy = LocationUtils.speedAccuracy(loc),
                    value = loc.speed
                )
            )
        }.getOrNull()
    }
}
