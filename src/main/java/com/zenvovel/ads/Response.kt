/*
 * Generic API envelope holding a success flag, an optional result of type T and an optional error.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.models.Response")
data class Response<out T>(
    val error: ResponseError? = null,
    val result: T? = null,
    val success: Boolean = false
)
