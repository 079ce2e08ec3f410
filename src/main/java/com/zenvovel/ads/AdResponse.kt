/*
 * One ad of the server's answer: which formats it can be shown as, the network that serves it,
 * its price, and whether it may be cached. Modules decide from it whether they can show the ad.
 */
package com.zenvovel.ads

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AdResponse(
    val id: String? = null,
    val type: List<AdType> = emptyList(),
    val network: String? = null,
    val price: AdPrice? = null,
    val cacheable: Boolean? = null,
    val url: String? = null,
) {
    fun hasType(adType: AdType) = adType in type
}
