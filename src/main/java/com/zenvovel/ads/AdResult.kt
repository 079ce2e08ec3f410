/*
 * The server's answer to one ad request: the ads to try in order, the request's id, and the
 * cooldown to keep before the next request. nextAd hands out the ads one at a time.
 */
package com.zenvovel.ads

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class AdResult(
    val ads: List<AdResponse> = emptyList(),
    val requestId: String = "",
    val cooldown: AdCooldown? = null,
    /** Reported to when none of the ads could be loaded. */
    val failUrl: String? = null,
) {
    @Transient
    private var next = 0

    /** The next ad not handed out yet, or null when all have been. */
    @Synchronized
    fun nextAd(): AdResponse? = ads.getOrNull(next)?.also { next++ }
}
