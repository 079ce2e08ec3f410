/*
 * Serializable config whose enabled flag stays null when the input leaves it out.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.config.models.InspectorConfig")
internal data class InspectorConfig(
    val enabled: Boolean? = null
)
