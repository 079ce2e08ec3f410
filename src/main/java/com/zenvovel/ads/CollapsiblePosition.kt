/*
 * Serializable collapsible positions, each holding the same string as its serialized name.
 */
package com.zenvovel.ads

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@ExcludedApi
@Keep
@Serializable
internal enum class CollapsiblePosition(val value: String) {

    @SerialName("bottom")
    BOTTOM("bottom"),
    @SerialName("top")
    TOP("top");

    companion object {
        /**
         * Unmatched strings give null, and matching is case-sensitive.
         */
        fun fromValue(value: String) =
            entries.find { it.value == value }
    }

}
