/*
 * The ad formats an ad unit can serve; sent with each request and matched against the types of
 * the server's responses.
 */
package com.zenvovel.ads

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class AdType {
    @SerialName("app_open") APP_OPEN,
    @SerialName("banner") BANNER,
    @SerialName("interstitial") INTERSTITIAL,
    @SerialName("native") NATIVE,
    @SerialName("rewarded") REWARDED;

    /** Shown over the whole screen rather than in the app's layout. */
    val isFullscreen get() = this == APP_OPEN || this == INTERSTITIAL || this == REWARDED
}
