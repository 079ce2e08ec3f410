/*
 * One ad of the server's answer: which ad types it can be shown as, its format (who renders it),
 * the mediation network that serves it, its price, whether it may be cached, and the URLs its
 * events are reported to. Modules decide from it whether they can show the ad.
 */
package com.zenvovel.ads

import androidx.annotation.Keep
import com.zenvovel.ads.mediation.models.NetworkParams
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
data class AdResponse(
    val id: String = "",
    val type: AdType? = null,
    val format: AdFormat? = null,
    val network: NetworkParams? = null,
    val price: AdPrice? = null,
    val cacheable: Boolean? = null,
    val url: String? = null,
    val clickEventUrl: String? = null,
    val clickTrackingUrls: List<String>? = null,
    val completionEventUrl: String? = null,
    val completionTrackingUrls: List<String>? = null,
    val impressionEventUrl: String? = null,
    val impressionTrackingUrls: List<String>? = null,
    val revenueEventUrl: String? = null,
    val loadTrackingUrls: List<String>? = null,
) : JavaSerializable {
    fun hasType(adType: AdType) = type == adType

    fun hasFormat(adFormat: AdFormat) = format == adFormat
}
