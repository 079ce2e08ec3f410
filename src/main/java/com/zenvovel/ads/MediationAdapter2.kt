/*
 * Serializable record of a mediation adapter's id, version and optional network version, under a
 * fixed serial name.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.MediationAdapter")
internal data class MediationAdapter(
    val id: String,
    val networkVersion: String?,
    val version: String,
)
