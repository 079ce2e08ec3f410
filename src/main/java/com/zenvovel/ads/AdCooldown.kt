/*
 * Serializable cooldown settings whose delay and enabled flag are both optional.
 */
package com.zenvovel.ads

import kotlinx.serialization.Serializable

@Serializable
data class AdCooldown(
    val delay: Long? = null,
    val enabled: Boolean? = null
)
