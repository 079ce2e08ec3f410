/*
 * Builds MRAID screen metrics for an ad web view by measuring four on-screen rectangles: the
 * screen, the web view, its direct parent and its root view.
 */
package com.zenvovel.ads

import android.graphics.Rect
import android.view.View

internal object ScreenMetricsFactory {
    fun createScreenMetrics(webView: MraidWebView): MraidScreenMetrics {
        val context = webView.context
        val screenDimensions = DisplayDimensionsProvider.getScreenDimensions(context)
        // Null when screen dimensions are unavailable; the screen rect always starts at the
        // origin.
        val screenRect = screenDimensions?.let {
            Rect(0, 0, it.width, it.height)
        }
        val location = IntArray(2)
        webView.getLocationOnScreen(location)
        // Location plus size gives absolute bounds, e.g. a 300x50 view at (100, 200) yields
        // Rect(100, 200, 400, 250).
        val adRect = Rect(
            location[0],
            location[1],
            location[0] + webView.width,
            location[1] + webView.height
        )
        // A parent that is not a View leaves containerRect null.
        val containerView = webView.parent as? View
        val containerRect = containerView?.let {
            val containerLocation = IntArray(2)
            it.getLocationOnScreen(containerLocation)
            Rect(
                containerLocation[0],
                containerLocation[1],
                containerLocation[0] + it.width,
                containerLocation[1] + it.height
            )
        }
        val rootView = ContainerViewFinder.findRootView(webView.context, webView)
        // Null when no root view is found.
        val rootViewRect = rootView?.let {
            val rootLocation = IntArray(2)
            it.getLocationOnScreen(rootLocation)
            Rect(
                rootLocation[0],
                rootLocation[1],
                rootLocation[0] + it.width,
                rootLocation[1] + it.height
            )
        }
        return MraidScreenMetrics(
            context = context,
            adRect = adRect,
            containerRect = containerRect,
            rootViewRect = rootViewRect,
            screenRect = screenRect
        )
    }
}
