/*
 * Serializable network snapshot with the connection type, a VPN flag and Wi-Fi details, each
 * nullable and written under the shown serial names.
 */
package com.zenvovel.ads

import com.zenvovel.ads.network.models.NetworkType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Network")
internal data class Network(
    @SerialName("type")
    val type: NetworkType?,

    @SerialName("vpn")
    val vpn: Boolean?,

    @SerialName("wifi")
    val wifi: WifiSubmodel?
)
