/*
 * Deserialized configuration record stored under a fixed serial name, where every field has a
 * default so missing JSON keys still parse; ad unit lookups by id go through a lazily built map.
 */
package com.zenvovel.ads

import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.mediation.models.NetworkConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.config.models.Config")
internal data class Config(
    @SerialName("adunits")
    val adUnits: List<AdUnitConfig>? = null,
    private val consent: ConsentData? = null,
    val enabled: Boolean = true,
    val inspector: InspectorConfig? = null,
    val networks: List<NetworkConfig>? = null,
    val requiresConsent: Boolean? = null,
    val ttl: Long? = null,
) {

    fun isAdUnitEnabled(adUnitId: String): Boolean {
        // Unknown ids count as enabled too, because a missing entry yields null and null is not
        // false; only an entry whose flag is false disables a unit.
        return adUnitsByKey[adUnitId]?.enabled != false
    }
    
    private val adUnitsByKey by lazy {
        // Built on first use from the immutable list; with duplicate ids the last entry wins, and
        // a null list gives an empty map.
        adUnits?.associateBy { it.id }.orEmpty()
    }

}
