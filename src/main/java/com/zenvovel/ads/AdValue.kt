/*
 * The value an ad earned, in whole units of its currency, with the network that paid it and how
 * precise the figure is.
 */
package com.zenvovel.ads

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
data class AdValue(
    val currency: String? = null,
    val network: String? = null,
    val precision: Precision? = null,
    val value: Double,
) : JavaSerializable {
    @Keep
    @Serializable
    enum class Precision {
        @SerialName("estimated") ESTIMATED,
        @SerialName("publisher_defined") PUBLISHER_DEFINED,
        @SerialName("precise") PRECISE,
    }
}
