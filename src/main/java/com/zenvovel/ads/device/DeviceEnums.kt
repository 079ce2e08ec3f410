/*
 * The kind of device and its current screen orientation, read from the configuration.
 */
package com.zenvovel.ads.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceType {
    @SerialName("phone") PHONE,
    @SerialName("tablet") TABLET,
    @SerialName("tv") TV;

    companion object {
        fun current(context: Context): DeviceType {
            val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            if (uiMode?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) return TV
            return if (context.resources.configuration.smallestScreenWidthDp >= 600) TABLET else PHONE
        }
    }
}

@Serializable
enum class ScreenOrientation {
    @SerialName("landscape") LANDSCAPE,
    @SerialName("portrait") PORTRAIT;

    companion object {
        fun current(context: Context) =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) LANDSCAPE
            else PORTRAIT
    }
}
