/*
 * The reward of a completed rewarded ad, as the server configures it for the ad.
 */
package com.zenvovel.ads.rewarded.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Reward(
    val success: Boolean = false,
    val amount: Int? = null,
    val label: String? = null,
)
