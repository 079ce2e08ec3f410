/*
 * Serializable error payload with an optional code and description, both null when absent.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.models.ResponseError")
data class ResponseError(
    val code: String? = null,

    val description: String? = null
)
