package com.zenvovel.ads.mediation.models

import com.zenvovel.ads.models.Extras
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** The mediation network an ad response names: its adapter's class name and the adapter's extras. */
@Serializable
data class NetworkParams(
    val name: String,
    @Contextual val extras: Extras? = null,
)
