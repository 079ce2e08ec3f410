/*
 * The height a banner asks for: the size of its own view, or a fixed height in dp. from reads the
 * name given in a layout attribute.
 */
package com.zenvovel.ads

import androidx.annotation.Keep

@Keep
enum class AdSize(val heightDp: Int?) {
    MATCH_VIEW(null),
    HEIGHT_50(50);

    companion object {
        @JvmStatic
        fun from(value: String?): AdSize? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
