/*
 * The radio technology of a cell, and whether the device is connected to it (CellInfo's
 * CONNECTION_* constants).
 */
package com.zenvovel.ads.cellular

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CellType {
    @SerialName("cdma") CDMA,
    @SerialName("gsm") GSM,
    @SerialName("lte") LTE,
    @SerialName("nr") NR,
    @SerialName("tdscdma") TDSCDMA,
    @SerialName("wcdma") WCDMA,
}

@Serializable
enum class CellConnection(val value: Int) {
    @SerialName("none") NONE(0),
    @SerialName("primary") PRIMARY(1),
    @SerialName("secondary") SECONDARY(2);

    companion object {
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}
