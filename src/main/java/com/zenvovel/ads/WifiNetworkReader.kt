/*
 * Reads the connected Wi-Fi network's identifiers and signal, but only after a consent check.
 * Before Android 12 it asks WifiManager directly; from Android 12 it takes the WifiInfo from the
 * active network's capabilities. Any failure gives null instead of an exception, such as a missing
 * service, an active network that isn't Wi-Fi, or a consent check that throws.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import com.zenvovel.ads.consent.ConsentManager

internal object WifiNetworkReader {

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun readWifiInfo(context: Context) = runCatching {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val wm = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wm?.connectionInfo
        } else {
            val cm = requireNotNull(context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            require(capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

            capabilities.transportInfo as? WifiInfo
        }
    }.getOrNull()

    fun readWifiNetwork(context: Context): WifiNetwork? = runCatching {
        ConsentManager.requireCanCollectData(context)

        val info = readWifiInfo(context)
        // The platform reports the placeholder SSID when it withholds the network name, so such a
        // reading is rejected.
        require(info != null && info.ssid != WifiSsidConstants.UNKNOWN_SSID)

        // A frequency of 0 or less is stored as null; for example 0 becomes null, while 2412 is
        // kept.
        WifiNetwork(
            bssid = info.bssid,
            frequency = info.frequency.takeIf { it > 0 },
            rssi = info.rssi,
            ssid = info.ssid
        )
    }.getOrNull()

}
