/*
 * Places a watermark logo in the start-bottom corner of an ad renderer view, scaled to the view's
 * shorter side. Dimensions come from the render size, else the view size, else the screen, else
 * zero. Padding is 3% and the logo 6% of the shortest width, each raised to a dp minimum.
 */
package com.zenvovel.ads

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.zenvovel.ads.device.Dimensions
import com.zenvovel.ads.extensions.dipsToIntPixels
import com.zenvovel.ads.extensions.removeFromParent
import com.zenvovel.ads.renderers.AdRendererView
import com.zenvovel.ads.ui.WatermarkLogo
import kotlin.math.roundToInt

class WatermarkLayout(private val adRendererView: AdRendererView) {

    private val context: Context get() = adRendererView.context

    private val logo by lazy { WatermarkLogo(context) }
    private val minPadding by lazy { context.dipsToIntPixels(4) }
    private val minSize by lazy { context.dipsToIntPixels(16) }
    private var gravity = Gravity.START or Gravity.BOTTOM

    companion object {
        fun create(adRendererView: AdRendererView): WatermarkLayout {
            val layout = WatermarkLayout(adRendererView)
            layout.attachLogo()
            return layout
        }
    }

    // region Dimensions

    private fun getDimensions(): Dimensions = adRendererView.renderSize
        ?: adRendererView.size
        ?: DisplayDimensionsProvider.getScreenDimensions(context)
        ?: Dimensions(0, 0)

    // endregion

    // region Measurement

    private fun getRelativePadding() =
        (getDimensions().shortestWidth * 0.03).roundToInt()

    private fun getRelativeSize() =
        (getDimensions().shortestWidth * 0.06).roundToInt()

    // endregion

    // region Sizes

    private fun getLogoSize() = maxOf(minSize, getRelativeSize())

    private fun getPadding() = maxOf(minPadding, getRelativePadding())

    // endregion

    // region Layout management

    fun attachLogo() {
        // Detaching first lets attachLogo run again, because Android rejects adding a view that
        // already has a parent.
        logo.removeFromParent()

        val padding = getPadding()
        // With minimums of 8 and 32 px and a 400 px shortest width, padding is max(8, 12)=12 and
        // the logo is max(32, 24)=32, giving a 12*2+32=56 px square.
        val size = (padding * 2) + getLogoSize()

        logo.setPadding(padding, padding, padding, padding)
        val params = FrameLayout.LayoutParams(size, size, gravity)
        adRendererView.addView(logo, params)
    }

    // endregion

}
