/*
 * Serializable holder for a nullable Google app id, printed as Google(appId=…).
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Google")
data class GoogleConfig(
    val appId: String?,
) {
    override fun toString() = "Google(appId=$appId)"
}
