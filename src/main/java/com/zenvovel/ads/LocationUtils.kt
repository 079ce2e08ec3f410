package com.zenvovel.ads

import android.location.Location
import android.os.Build

/** Accuracy figures of a location fix that exist only from Android 8.0 on; null when unknown. */
internal object LocationUtils {

    fun verticalAccuracy(location: Location): Float? =
        if (Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null

    fun speedAccuracy(location: Location): Float? =
        if (Build.VERSION.SDK_INT >= 26 && location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else null
}
