/*
 * Serializable ad unit settings in which only id is required, while enabled and type default to
 * null.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.config.models.AdUnitConfig")
internal data class AdUnitConfig(
    val enabled: Boolean? = null,
    val id: String,
    val type: AdType? = null
) {
    companion object {}
}
