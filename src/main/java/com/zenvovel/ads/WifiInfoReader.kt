/*
 * Builds a WifiSubmodel from the current Wi-Fi connection once consent allows data collection.
 * Before Android 12 it reads connection info from WifiManager, and from Android 12 on it reads it
 * from the active network's capabilities. Every failure, including missing consent, returns null
 * instead of throwing.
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

internal object WifiInfoReader {

    @SuppressLint("HardwareIds", "MissingPermission", "NewApi")
    fun getNetworkInfo(context: Context): WifiSubmodel? = runCatching {
        ConsentManager.requireCanCollectData(context)

        // A connection whose SSID equals ExcludedSsids.placeholderSsid() is treated as unknown and
        // yields null.
        val wifiInfo = getWifiInfo(context)
            ?.takeIf { it.ssid != ExcludedSsids.placeholderSsid() }
            ?: return null

        WifiSubmodel(
            bssid = wifiInfo.bssid,
            frequency = wifiInfo.frequency.takeIf { it > 0 },
            rssi = wifiInfo.rssi,
            ssid = wifiInfo.ssid
        )
    }.getOrNull()

    @Suppress("DEPRECATION")
    private fun getWifiInfo(context: Context) = runCatching {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.connectionInfo
        } else {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: throw IllegalArgumentException("Required value was null.")

            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )?.takeIf {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: throw IllegalArgumentException("Failed requirement.")

            networkCapabilities.transportInfo as? WifiInfo
        }
    }.getOrNull()

}
