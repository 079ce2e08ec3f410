package com.zenvovel.ads

import android.content.Context

internal object DeviceInfoProvider2 {

    /** Calls [getInfo] and returns a null value if the method fails. */
    fun getInfoSafely(context: Context) = runCatching { getInfo(context) }.getOrNull()

    /**
     * Any failure here propagates; getInfoSafely turns it into null.
     */
    fun getInfo(context: Context): NetworkInfo2 {
        val connectivity = ConnectivityInfo(context)
        return NetworkInfo2(
            connectionType = connectivity.networkType,
            isVpn = connectivity.isVpn,
            wifiNetwork = WifiNetworkReader.readWifiNetwork(context),
        )
    }
}
