/*
 * Reports the active network's connectivity, VPN use and transport type, read through
 * ConnectivityManager. The manager, the active network and its capabilities are each looked up
 * lazily on first use and then cached. One instance therefore keeps the state it first saw, so a
 * new instance is needed for a fresh reading.
 */
package com.zenvovel.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zenvovel.ads.network.models.NetworkType

internal class NetworkStateProvider(context: Context) {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val network by lazy {
        // Any exception from the lookup becomes null, so isConnected then reads false.
        runCatching { connectivityManager?.activeNetwork }.getOrNull()
    }

    private val capabilities by lazy {
        runCatching {
            network?.let { connectivityManager?.getNetworkCapabilities(it) }
        }.getOrNull()
    }

    val isConnected get() = network != null

    /**
     * Null, not false, when capabilities could not be read.
     */
    val isVpn get() = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

    val networkType: NetworkType? get() {
        val capabilities = capabilities ?: return null
        // The first match wins, so a network that has both cellular and Wi-Fi transports reports
        // CELLULAR.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> NetworkType.WIFI
            else -> null
        }
    }

    companion object {
        /**
         * Builds a new instance on every call, so no cached state is reused between calls.
         */
        fun isNetworkAvailable(context: Context) =
            NetworkStateProvider(context).isConnected
    }

}
