/*
 * Holds a user's age, gender and id for serialization, each nullable when unknown.
 */
package com.zenvovel.ads

import com.zenvovel.ads.user.UserGender
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the serialized type name, independent of the Kotlin package.
 */
@Serializable
@SerialName("com.zenvovel.ads.api.submodels.UserData")
internal data class UserData(
    @SerialName("age") val age: Int?,
    @SerialName("gender") val gender: UserGender?,
    @SerialName("id") val id: String?
)
