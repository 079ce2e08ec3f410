/*
 * Media view that forces itself to be measured and laid out again at its current size after every
 * layout request.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.nativead.MediaView

internal class AutoSizeMediaView(context: Context) : MediaView(context) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Attaching triggers a layout request, which schedules the first re-measure.
        requestLayout()
    }

    override fun requestLayout() {
        super.requestLayout()

        // Measure and lay out the view again once the pending layout pass has run
        post(this::remeasure)
    }

    private fun remeasure() {
        // Exact specs reuse the current width and height, so only the content is measured again.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
        layout(left, top, right, bottom)
    }

}
