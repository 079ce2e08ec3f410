/*
 * Serializable snapshot of the network type, VPN flag and Wi-Fi details, each of which may be
 * null.
 */
package com.zenvovel.ads

import com.zenvovel.ads.network.models.NetworkType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Network")
internal data class NetworkInfo2(
    val type: NetworkType?,
    val vpn: Boolean?,
    val wifi: WifiInfo2?
) {
    /**
     * Prints the short name Network instead of the class name.
     */
    override fun toString(): String = "Network(type=$type, vpn=$vpn, wifi=$wifi)"
}
