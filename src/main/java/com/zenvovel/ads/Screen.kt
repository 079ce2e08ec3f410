/*
 * Serializable screen metrics; density and dpi may be null, while height and width are always
 * required.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Screen")
internal data class Screen(
    val density: Float?,
    val dpi: Int?,
    val height: Int,
    val width: Int
) {

    companion object
}
