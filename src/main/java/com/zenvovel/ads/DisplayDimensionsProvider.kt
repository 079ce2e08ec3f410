/*
 * Finds the real pixel width and height of the display behind a context, and returns null when no
 * display can be found.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.zenvovel.ads.device.Dimensions

internal object DisplayDimensionsProvider {
    fun getDisplayDimensions(context: Context): Dimensions? {
        // Context.display is tried only above API 30; on older versions, or if that call throws or
        // yields null, the WindowManager's default display is used.
        val display: Display? = runCatching {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) context.display
            else null
        }.getOrNull() ?: runCatching {
            (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
        }.getOrNull()

        val metrics = DisplayMetrics()
        if (display == null) return null

        // Real metrics give the full display size, without subtracting system decoration.
        display.getRealMetrics(metrics)
        return Dimensions(metrics.widthPixels, metrics.heightPixels)
    }
}
