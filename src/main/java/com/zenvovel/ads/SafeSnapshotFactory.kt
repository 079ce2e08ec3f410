/*
 * Gathers the network type, VPN state and Wi-Fi details into one NetworkInfo; buildSafely turns
 * any exception thrown while reading them into null.
 */
package com.zenvovel.ads

import android.content.Context

internal object SafeSnapshotFactory {

    internal fun buildSafely(context: Context) = runCatching { build(context) }.getOrNull()

    internal fun build(context: Context): NetworkInfo {
        val networkStateProvider = NetworkStateProvider(context)
        return NetworkInfo(
            networkStateProvider.getNetworkType(),
            networkStateProvider.isVpn(),
            WifiInfoReader.instance.getNetworkInfo(context),
        )
    }
}
