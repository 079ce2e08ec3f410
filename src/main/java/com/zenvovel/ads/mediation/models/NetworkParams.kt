package com.zenvovel.ads.mediation.models

import com.zenvovel.ads.models.Extras
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/** The mediation network an ad response names: its adapter's class name and the adapter's extras. */
@Serializable
data class NetworkParams(
    val name: String,
    @Contextual @kotlin.jvm.Transient val extras: Extras? = null,
) : JavaSerializable
