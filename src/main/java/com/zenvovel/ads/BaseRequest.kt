/*
 * Holds the fields shared by requests, each mapped to its serialized key by SerialName.
 */
package com.zenvovel.ads

import com.zenvovel.ads.identifier.IdentifierType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal open class BaseRequest {

    @SerialName("assetKey")
    var assetKey: String? = null

    /**
     * Must be assigned before it is serialized or read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @SerialName("auid")
    lateinit var auid: String

    @SerialName("udid")
    var udid: String? = null

    @SerialName("udidType")
    var udidType: IdentifierType? = null

    /* Companion */

    companion object
}
