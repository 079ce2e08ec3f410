/*
 * Collects screen-space rectangles for the MRAID web view, its direct parent, a root view found by
 * ViewFinder and the display, then wraps them in MraidScreenMetrics. Container, root and screen
 * bounds are null when they are unavailable.
 */
package com.zenvovel.ads

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.zenvovel.ads.device.Dimensions

/**
 * Helper class to calculate the bounds of the different view elements that
 * define the MRAID interface.
 */
internal object ViewBoundsCalculator {

    /**
     * Calculates the bounds of the different view elements that define the
     * view structure.
     */
    fun calculateBounds(webView: MraidWebView): MraidScreenMetrics {
        val context = webView.context

        val screenBounds = getScreenBounds(context)
        val adViewBounds = getAdViewBounds(webView)
        val containerBounds = getContainerBounds(webView)
        val rootBounds = getRootViewBounds(webView)

        return MraidScreenMetrics(
            context,
            adViewBounds,
            containerBounds,
            rootBounds,
            screenBounds
        )
    }

    /**
     * The rectangle is offset by the on-screen location. For example, a 320x50 view at (10, 200)
     * gives Rect(10, 200, 330, 250). Before layout, width and height are zero, so the rect is
     * empty.
     */
    private fun getAdViewBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height

        return Rect(left, top, right, bottom)
    }

    private fun getContainerBounds(view: View): Rect? {
        // A parent that is not a View, such as the view hierarchy's root, yields null rather than
        // bounds.
        val container = view.parent as? View ?: return null
        return getAdViewBounds(container)
    }

    private fun getRootViewBounds(view: View): Rect? {
        val root = ViewFinder.find(view.context, view) ?: return null
        return getAdViewBounds(root)
    }

    /**
     * Always anchored at the origin, and null when the display dimensions cannot be read.
     */
    private fun getScreenBounds(context: Context) =
        DisplayDimensionsProvider.getDisplayDimensions(context)?.let {
            Rect(0, 0, it.width, it.height)
        }

}
