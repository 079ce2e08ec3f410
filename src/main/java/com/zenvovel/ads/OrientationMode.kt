/*
 * Maps orientation strings to modes, and NONE carries no ScreenOrientation.
 */
package com.zenvovel.ads

import com.zenvovel.ads.device.ScreenOrientation

internal enum class OrientationMode(val orientation: ScreenOrientation? = null, val value: String) {

    LANDSCAPE(
        orientation = ScreenOrientation.LANDSCAPE,
        value = "landscape",
    ),
    NONE(
        value = "none",
    ),
    PORTRAIT(
        orientation = ScreenOrientation.PORTRAIT,
        value = "portrait",
    );

    /* Companion */

    companion object {

        /**
         * Uses an exact, case-sensitive match on value, so any other string, such as "Portrait",
         * returns null.
         */
        fun fromValue(value: String) = entries.firstOrNull { it.value == value }

    }

}
