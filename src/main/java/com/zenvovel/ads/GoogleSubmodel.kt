/*
 * Serializable API submodel holding a nullable Google app id, with a compact string form.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Google")
internal data class GoogleSubmodel(
    val appId: String?
) {

    override fun toString() = "Google(appId=$appId)"

}
