/*
 * The transport of the active network, and the mobile network type (TelephonyManager's
 * NETWORK_TYPE_* constants).
 */
package com.zenvovel.ads.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NetworkType {
    @SerialName("bluetooth") BLUETOOTH,
    @SerialName("cellular") CELLULAR,
    @SerialName("ethernet") ETHERNET,
    @SerialName("wifi") WIFI,
}

@Serializable
enum class CellNetworkType(val value: Int) {
    @SerialName("unknown") UNKNOWN(0),
    @SerialName("gprs") GPRS(1),
    @SerialName("edge") EDGE(2),
    @SerialName("umts") UMTS(3),
    @SerialName("cdma") CDMA(4),
    @SerialName("evdo_0") EVDO_0(5),
    @SerialName("evdo_a") EVDO_A(6),
    /**
     * The serial name "1xrtt" differs from the constant name RTT_1X.
     */
    @SerialName("1xrtt") RTT_1X(7),
    @SerialName("hsdpa") HSDPA(8),
    @SerialName("hsupa") HSUPA(9),
    @SerialName("hspa") HSPA(10),
    @SerialName("iden") IDEN(11),
    @SerialName("evdo_b") EVDO_B(12),
    @SerialName("lte") LTE(13),
    @SerialName("ehrpd") EHRPD(14),
    @SerialName("hspap") HSPAP(15),
    @SerialName("gsm") GSM(16),
    @SerialName("td_scdma") TD_SCDMA(17),
    @SerialName("iwlan") IWLAN(18),
    /**
     * No entry has code 19, so fromValue(19) falls back to UNKNOWN.
     */
    @SerialName("nr") NR(20);

    companion object {
        /**
         * Scans the entries in order for a matching code; an unmatched code (negative, 19, or
         * above 20) gives UNKNOWN. For example, fromValue(13) gives LTE.
         */
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value } ?: UNKNOWN
        fun fromNetworkType(value: Int) = fromValue(value)
    }
}
