/*
 * The price the server quotes for one ad response: its value, currency, paying network, precision
 * and whether it pays per impression (CPM) or per click (CPC). A missing type counts as CPM.
 */
package com.zenvovel.ads

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
data class AdPrice(
    val currency: String? = null,
    val network: String? = null,
    val precision: AdValue.Precision? = null,
    val type: Type? = null,
    val value: Double? = null,
) : JavaSerializable {
    @Keep
    @Serializable
    enum class Type {
        @SerialName("cpc") CPC,
        @SerialName("cpm") CPM,
    }
}
