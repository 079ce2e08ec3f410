/*
 * Fullscreen ad screen that inflates its layout lazily, places renderer views in a container and
 * reveals the close button when shown.
 */
package com.zenvovel.ads

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenvovel.ads.renderers.AdRendererView

internal abstract class LayoutAdRenderer : FullscreenActivityBase() {

    private val binding by lazy { AdLayoutBinding.inflate(layoutInflater) }

    override fun addView(view: AdRendererView) {
        // Both -1 dimensions mean MATCH_PARENT, so each added view fills the container.
        binding.adContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
    }

    override fun show() {
        with (binding.closeButton) {
            applyCloseButtonMargin()
            applyPadding()
            isVisible = true
        }
    }

    override val view: View
        get() {
            return binding.root
        }
}
