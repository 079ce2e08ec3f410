/*
 * Bundles the device, coarse location and GPS location read by a DeviceInfoSource into
 * Capabilities.
 */
package com.zenvovel.ads

import android.content.Context

internal object DeviceInfoProvider {
    fun getDeviceInfo(context: Context) = DeviceInfoSource(context).run {
        Capabilities(device, coarseLocation, gpsLocation)
    }
}
