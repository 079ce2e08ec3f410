package com.zenvovel.ads

import android.net.wifi.WifiManager

/** SSIDs that name no real network. */
internal object ExcludedSsids {
    /** What Android reports when the SSID may not be read: "<unknown ssid>". */
    @Suppress("DEPRECATION")
    fun placeholderSsid(): String = WifiManager.UNKNOWN_SSID
}
