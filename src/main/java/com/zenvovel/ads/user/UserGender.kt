package com.zenvovel.ads.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The gender the app reports for its user. */
@Serializable
enum class UserGender {
    @SerialName("female") FEMALE,
    @SerialName("male") MALE,
    @SerialName("other") OTHER,
}
