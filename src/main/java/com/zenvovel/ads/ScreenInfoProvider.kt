/*
 * Builds a Screen from the context's density, dpi and display size.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.extensions.getDensity
import com.zenvovel.ads.extensions.getDpi

/**
 * Provides the screen info
 */
internal object ScreenInfoProvider {

    fun screenInfo(context: Context) = runCatching {
        // Missing dimensions leave the block with null, and any thrown exception also becomes null
        // through getOrNull.
        val displayDimensions = DisplayDimensionsProvider.getDisplayDimensions(context)
            ?: return@runCatching null

        Screen(
            density = context.getDensity(),
            dpi = context.getDpi(),
            height = displayDimensions.height,
            width = displayDimensions.width,
        )
    }.getOrNull()

}
