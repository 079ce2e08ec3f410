/*
 * Measures the space a view's parent offers it and checks visibility up the view tree.
 */
package com.zenvovel.ads

import android.view.View
import android.view.ViewGroup

/**
 * With no parent View, the view's own height is returned. Otherwise the result is the parent
 * height minus its vertical padding and the view's vertical margins, e.g. 600 - 10 - 10 - 8 - 8 =
 * 564.
 */
internal fun getAvailableHeight(view: View): Int {
    val parent = view.parent as? View
        ?: return view.height

    // Layout params without margins count as zero margins.
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    val bottomMargin = lp?.bottomMargin ?: 0
    val topMargin = lp?.topMargin ?: 0

    return parent.height - parent.paddingTop - parent.paddingBottom - bottomMargin - topMargin
}

internal fun getAvailableWidth(view: View): Int {
    val parent = view.parent as? View
        ?: return view.width

    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    val leftMargin = lp?.leftMargin ?: 0
    val rightMargin = lp?.rightMargin ?: 0

    return parent.width - parent.paddingLeft - parent.paddingRight - leftMargin - rightMargin
}

internal fun isVisibleInHierarchy(view: View): Boolean {
    // Recurses to the root, so the result is true only if the view and every ancestor View are
    // visible and in a visible window.
    if (view.visibility != View.VISIBLE) return false
    if (view.windowVisibility != View.VISIBLE) return false

    val parent = (view.parent as? View) ?: return true
    return isVisibleInHierarchy(parent)
}
