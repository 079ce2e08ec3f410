package com.zenvovel.ads

import android.view.View

/**
 * Checks if a view is shown on screen.
 *
 * @return Whether the view and all of its parents are shown on screen
 */
fun View.isShownOnScreen(): Boolean {
    if (visibility != View.VISIBLE) return false
    if (windowVisibility != View.VISIBLE) return false

    val parentView = parent as? View

    // Having no parent, or a parent that is not a View, ends the walk as shown.
    return parentView == null || parentView.isShownOnScreen()
}
