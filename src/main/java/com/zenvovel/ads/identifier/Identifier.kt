/*
 * A device advertising identifier, whether the user limits ad tracking with it, and its source.
 */
package com.zenvovel.ads.identifier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Identifier(
    val id: String,
    val isLimitAdTracking: Boolean,
    val type: IdentifierType,
)

@Serializable
enum class IdentifierType {
    @SerialName("amazon") AMAZON,
    @SerialName("google") GOOGLE,
    @SerialName("google_app_set") GOOGLE_APP_SET,
    @SerialName("huawei") HUAWEI,
}
