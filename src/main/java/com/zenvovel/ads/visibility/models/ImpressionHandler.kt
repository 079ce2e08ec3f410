/*
 * A view owner that ImpressionTracker reports one impression to, once the view has been visible
 * enough (by area or by percentage) for long enough.
 */
package com.zenvovel.ads.visibility.models

import android.view.View

interface ImpressionHandler {
    /** Minimum visible area in pixels; when positive it replaces the percentage test. */
    val impressionMinVisiblePx: Int?
    val impressionMinPercentageViewed: Int
    /** Milliseconds the view must stay visible. */
    val impressionMinTimeViewed: Int
    var isImpressionDelivered: Boolean

    fun onImpression(view: View)

    fun setImpressionDelivered() {
        isImpressionDelivered = true
    }
}
