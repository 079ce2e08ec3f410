/*
 * Holds the list of mediation adapters as a single data object.
 */
package com.zenvovel.ads

import kotlinx.serialization.Serializable as ug5

@ug5
internal data class Mediation(
    val adapters: List<MediationAdapter>
)
