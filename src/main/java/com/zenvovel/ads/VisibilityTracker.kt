/*
 * Decides whether a view is visible enough, by absolute area or by percentage, and measures
 * elapsed uptime for dwell checks. The scratch rect is shared across calls on one instance.
 */
package com.zenvovel.ads

import android.graphics.Rect
import android.os.SystemClock
import android.view.View

open class VisibilityTracker {

    /* Private properties */

    private val tmpVisibleRect = Rect()

    open fun isViewSufficientlyVisible(
        root: View?,
        view: View?,
        visiblePercentage: Int,
        minAreaPx: Int?,
    ): Boolean {
        // A root with no parent is treated as detached.
        if (view == null || view.visibility != View.VISIBLE || root?.parent == null)
            return false

        if (!view.getGlobalVisibleRect(tmpVisibleRect))
            return false

        // Long arithmetic keeps large pixel areas from overflowing Int.
        val visibleArea = tmpVisibleRect.height().toLong() * tmpVisibleRect.width()
        val totalArea = view.height.toLong() * view.width

        if (totalArea <= 0)
            return false

        // A positive minimum area replaces the percentage test. Otherwise, with 50% on a 100x100
        // view and 60x100 visible, the check is 6000*100 = 600000 >= 50*10000 = 500000, which is
        // true.
        minAreaPx?.takeIf { it > 0 }?.let {
            return visibleArea >= it
        }

        return visibleArea * 100 >= visiblePercentage * totalArea
    }

    /**
     * Returns true if at least [ms] milliseconds have elapsed since [startMs]
     * (measured with [SystemClock.uptimeMillis]).
     */
    open fun hasElapsed(startMs: Long, ms: Int): Boolean =
        SystemClock.uptimeMillis() - startMs >= ms

}
