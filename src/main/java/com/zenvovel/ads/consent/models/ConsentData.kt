/*
 * The user's consent as the SDK keeps and sends it: the consent string, when it was given,
 * whether the purposes the SDK needs are granted, and where it came from.
 */
package com.zenvovel.ads.consent.models

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentData(
    @Contextual val date: Date? = null,
    val isGranted: Boolean = false,
    val value: String? = null,
    val source: ConsentSource? = null,
) {
    val granted: Boolean get() = isGranted
}

@Serializable
enum class ConsentSource {
    /** An IAB TCF consent string written by the app's consent platform. */
    @SerialName("iab") IAB,
}
