/*
 * Serializable cell identity holding only a nullable cell id, under its own serial name.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.CellIdentity")
internal data class CellIdentity2(
    val cid: Long?
) {
    override fun toString() = "CellIdentity(cid=$cid)"
}
