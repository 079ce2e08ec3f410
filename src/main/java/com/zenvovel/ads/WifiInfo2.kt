/*
 * Serializable holder for Wi-Fi details, where every field is nullable.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Wifi")
internal data class WifiInfo2(
    @SerialName("bssid") val bssid: String?,
    @SerialName("frequency") val frequency: Int?,
    @SerialName("rssi") val rssi: Int?,
    @SerialName("ssid") val ssid: String?,
) {
    /**
     * Prints as Wifi(...) to match the serial name.
     */
    override fun toString(): String =
        "Wifi(bssid=$bssid, frequency=$frequency, rssi=$rssi, ssid=$ssid)"
}
