/*
 * Holds the list of mediation adapters as a single data object.
 */
package com.zenvovel.ads

import unnamed.ug5

@ug5
internal data class Mediation(
    val adapters: List<MediationAdapter>
)
