/*
 * Builds a Capabilities snapshot from a new NetworkInfoReader, reading network type, coarse
 * location and GPS location on each call.
 */
package com.zenvovel.ads

import android.content.Context

internal object NetworkInfoProvider 
{
    fun createNetworkInfo(context: Context) 
        = NetworkInfoReader(context).let { reader ->
            Capabilities(
                type = reader.networkType(),
                coarseLocation = reader.coarseLocation(),
                gpsLocation = reader.gpsLocation()
            )
        }
}
