/*
 * Serializable API submodel describing a Wi-Fi network: BSSID, SSID, frequency and signal
 * strength, each nullable, with a readable string form.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Wifi")
internal data class WifiSubmodel(
    val bssid: String?,
    val frequency: Int?,
    val rssi: Int?,
    val ssid: String?
) {

    override fun toString() =
        "Wifi(bssid=$bssid, frequency=$frequency, rssi=$rssi, ssid=$ssid)"

}
