/*
 * Base for fullscreen ad activities. onCreate paints the window with the background color from ad
 * options. applyCloseButtonMargin places a close button using the margin from ad options, measured
 * against the padding dimension. Both getters are open, so subclasses can change where the padding
 * and margin come from.
 */
package com.zenvovel.ads

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.zenvovel.ads.core.R
import com.zenvovel.ads.extensions.asIntPixels

/**
 * Base class for activities that display fullscreen ads.
 * Handles basic UI setup such as background color.
 */
internal abstract class FullscreenActivityBase : BaseAdActivity() {

    private val closePadding by lazy {
        resources.getDimensionPixelSize(R.dimen.zenvovel_fullscreen_close_button_padding)
    }

    /**
     * Returns the padding applied to the close button.
     *
     * @return The padding in pixels.
     */
    open fun getCloseButtonPadding(): Int {
        return closePadding
    }

    /**
     * Returns the margin applied to the close button.
     *
     * @return The margin in dp.
     */
    open fun getCloseButtonMargin(): Float? {
        return adOptions.closeButtonMargin
    }

    /**
     * Applies the close-button margin configured in ad options to [view].
     */
    fun applyCloseButtonMargin(view: View) {
        // A missing or negative margin returns early and leaves the view untouched.
        val margin = getCloseButtonMargin()?.takeIf { it >= 0f } ?: return
        val marginValue = asIntPixels(margin)
        // The cast requires the view's parent to be a RelativeLayout, and any other layout params
        // throw ClassCastException.
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams

        // Calculate position differently depending on if user sets a smaller/larger margin
        val diff = getCloseButtonPadding() - marginValue
        if (diff >= 0) {
            val marginStart = layoutParams.marginStart
            val bottomMargin = layoutParams.bottomMargin
            layoutParams.marginStart = marginStart
            layoutParams.topMargin = diff
            layoutParams.marginEnd = diff
            layoutParams.bottomMargin = bottomMargin
        }
        // Runs whenever a margin was set, using the margin as padding on all four sides.
        view.setPadding(marginValue, marginValue, marginValue, marginValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // toInt converts the stored color to the Int that ColorDrawable takes. With no color set,
        // the window background is left as it is.
        adOptions.backgroundColor?.let { backgroundColor ->
            window.setBackgroundDrawable(ColorDrawable(backgroundColor.toInt()))
        }
    }

}
