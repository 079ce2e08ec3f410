/*
 * Serializable request carrying the asset key, user identifier, consent data and an optional
 * device identifier. Its fixed serial name keeps the encoded type name independent of this class's
 * package.
 */
package com.zenvovel.ads

import com.zenvovel.ads.consent.models.ConsentData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.consent.api.ConsentRequest")
internal data class ConsentRequest(

    /**
     * The asset key.
     */
    val assetKey: String,

    /**
     * The user identifier.
     */
    val auid: String,

    /**
     * The consent information.
     */
    val consent: ConsentData,

    /**
     * The unique device identifier.
     */
    val udid: String? = null

)
