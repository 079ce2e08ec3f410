/*
 * Serializable install referrer record; both dates use contextual serializers, and SerialName
 * fixes the serialized type name regardless of the class's package.
 */
package com.zenvovel.ads

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.referrer.models.InstallReferrer")
internal data class InstallReferrer(
    @Contextual val clickTime: Date?,
    @Contextual val installTime: Date?,
    val referrer: String,
    val version: String?,
)
