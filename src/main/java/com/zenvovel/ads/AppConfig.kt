/*
 * Serializable configuration model in which per-ad-unit enablement is looked up through a lazily
 * built map keyed by ad unit ID.
 */
package com.zenvovel.ads

import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.mediation.models.NetworkConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.config.models.Config")
internal data class AppConfig(
    @SerialName("adunits")
    val adUnits: List<AdUnitConfig>? = null,
    val consent: ConsentData? = null,
    val enabled: Boolean = true,
    val inspector: InspectorConfig? = null,
    val networks: List<NetworkConfig>? = null,
    val requiresConsent: Boolean? = null,
    val ttl: Long? = null,
) {
    /**
     * Built once on first lookup; null adUnits gives an empty map, and for duplicate IDs the last
     * entry wins.
     */
    private val adUnitMap by lazy {
        adUnits?.associateBy { it.adUnitId } ?: emptyMap()
    }

    fun isAdUnitEnabled(adUnitId: String): Boolean {
        // Only an explicit false disables a unit, so an unknown ID yields true.
        return adUnitMap[adUnitId]?.enabled != false
    }

    override fun toString(): String =
        "Config(adUnits=$adUnits, consent=$consent, enabled=$enabled, inspector=$inspector, networks=$networks" +
            ", requiresConsent=$requiresConsent, ttl=$ttl)"
}
