/*
 * Serializable snapshot of a device location, with nested accuracy and speed groups. The
 * SerialName values fix the type names written during serialization. The date is Contextual, so
 * the serializers module in use must supply a serializer for Date.
 */
package com.zenvovel.ads

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.UserLocation")
data class UserLocation(
    val accuracy: Accuracy,
    val altitude: Double?,
    val bearing: Float?,
    @Contextual val date: Date,
    val latitude: Double,
    val longitude: Double,
    val provider: String?,
    val speed: Speed,
) {

    @Serializable
    @SerialName("com.zenvovel.ads.api.submodels.UserLocation.Accuracy")
    data class Accuracy(
        val horizontal: Float?,
        val vertical: Float?
    )

    @Serializable
    @SerialName("com.zenvovel.ads.api.submodels.UserLocation.Speed")
    data class Speed(
        val accuracy: Float?,
        val value: Float
    )

}
