/*
 * Reads the device's active network from ConnectivityManager and reports whether one exists, its
 * transport type and whether it runs over a VPN. The manager, network and capabilities are each
 * looked up once on first use and then kept, so an instance is a snapshot; isOnline builds a new
 * one per call.
 */
package com.zenvovel.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.zenvovel.ads.network.models.NetworkType

internal class ConnectivityInfo(context: Context) {

    companion object {
        fun isOnline(context: Context) = ConnectivityInfo(context).isConnected
    }

    private val network: Network? by lazy {
        // Any exception from the lookup becomes null, which isConnected reports as offline.
        runCatching { manager?.activeNetwork }.getOrNull()
    }
    private val manager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
    private val capabilities: NetworkCapabilities? by lazy {
        runCatching {
            network?.let { manager?.getNetworkCapabilities(it) }
        }.getOrNull()
    }

    val networkType get() = run {
        with (capabilities ?: return@run null) {
            // The first matching transport wins, so a network reporting both Bluetooth and Wi-Fi
            // maps to BLUETOOTH.
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH

                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR

                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET

                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> NetworkType.WIFI

                else -> null
            }
        }
    }

    /**
     * Checks only that an active network exists, not its capabilities.
     */
    val isConnected get() = network != null

    val isVpn get() = capabilities?.hasTransport(
        NetworkCapabilities.TRANSPORT_VPN
    )

}
