/*
 * Decides whether a view counts as viewed, by uptime elapsed since a start time and by how much of
 * the view's area is on screen.
 */
package com.zenvovel.ads

import android.graphics.Rect
import android.os.SystemClock
import android.view.View

internal open class ViewVisibilityTracker {

    private val visibleRect = Rect()

    open fun hasViewedFor(startTimeMillis: Long, minTimeViewed: Int): Boolean =
        (SystemClock.uptimeMillis() - startTimeMillis) >= minTimeViewed

    open fun isViewable(rootView: View?, view: View?, minPercentageViewed: Int, minVisiblePx: Int?): Boolean {
        if (view == null) return false
        if (view.visibility != View.VISIBLE) return false

        if (rootView?.parent == null) return false
        val viewRect = visibleRect
        if (!view.getGlobalVisibleRect(viewRect)) return false

        val visiblePx = viewRect.height().toLong() * viewRect.width()
        val totalPx = view.height.toLong() * view.width
        if (totalPx <= 0) return false

        // A positive pixel threshold replaces the percentage check.
        if (minVisiblePx != null && minVisiblePx > 0) {
            return visiblePx >= minVisiblePx
        }

        // This is the integer form of visible/total ≥ percent/100: a 50x100 visible area in a
        // 100x100 view meets 50% because 500000 ≥ 500000.
        return visiblePx * 100 >= minPercentageViewed * totalPx
    }

}
