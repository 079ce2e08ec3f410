package com.zenvovel.ads.mediation.models

import com.zenvovel.ads.models.Extras
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** A mediation network the server configures: its adapter's class name and the adapter's extras. */
@Serializable
data class NetworkConfig(
    val name: String,
    @Contextual val extras: Extras? = null,
)
