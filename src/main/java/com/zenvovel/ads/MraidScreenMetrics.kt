/*
 * Holds the ad, container, root-view and screen rectangles in pixels and exposes dp versions
 * through toDipRect. Each dp version is computed lazily, once per instance, on first access, and a
 * null pixel rect stays null.
 */
package com.zenvovel.ads

import android.content.Context
import android.graphics.Rect

internal data class MraidScreenMetrics(
    val context: Context,
    val adRect: Rect,
    val containerRect: Rect?,
    val rootViewRect: Rect?,
    val screenRect: Rect?
) {

    /**
     * Data-class equality and copy cover only the constructor values, so a copy computes its own
     * dp rects again.
     */
    val defaultAdRect by lazy { adjustAdRect() }
    val defaultContainerRect by lazy { adjustContainerRect() }
    val defaultRootViewRect by lazy { adjustRootViewRect() }
    val defaultScreenRect by lazy { adjustScreenRect() }

    private fun adjustAdRect() =
        adRect.toDipRect(context)

    private fun adjustContainerRect() : Rect? =
        containerRect?.toDipRect(context)

    private fun adjustRootViewRect() : Rect? =
        rootViewRect?.toDipRect(context)

    private fun adjustScreenRect() : Rect? =
        screenRect?.toDipRect(context)

}
