/*
 * Serializable flags for background, coarse and GPS location, stored under the qualified API model
 * serial name.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Capabilities")
internal data class Capabilities(
    @SerialName("backgroundLocation") val backgroundLocation: Boolean,
    @SerialName("coarseLocation") val coarseLocation: Boolean,
    @SerialName("gpsLocation") val gpsLocation: Boolean
)
