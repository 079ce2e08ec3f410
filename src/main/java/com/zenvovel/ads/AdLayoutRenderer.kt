/*
 * Abstract ad screen whose content is an AdLayoutBinding inflated once, on demand. Its root
 * becomes the content view. After creation, the control view is set up, registered and only then
 * made visible. Each attached renderer view fills the ad container.
 */
package com.zenvovel.ads

import android.view.View
import android.widget.FrameLayout
import com.zenvovel.ads.renderers.AdRendererView

internal abstract class AdLayoutRenderer : BaseAdScreen() {

    companion object {
        private fun createBinding(renderer: AdLayoutRenderer): AdLayoutBinding {
            return AdLayoutBinding.inflate(renderer.layoutInflater)
        }
        private fun initBinding(renderer: AdLayoutRenderer): AdLayoutBinding {
            return createBinding(renderer)
        }
    }

    /**
     * Lazy keeps one binding shared by the three overrides, and inflation waits until first use.
     */
    private val binding = lazy { initBinding(this) }

    override fun createContentView(): View = binding.value.root

    override fun onContentViewCreated() {
        val rendererView = binding.value.controlView
        setupControlView(rendererView)
        registerControlView(rendererView)
        rendererView.visibility = View.VISIBLE
    }

    override fun attachRendererView(view: AdRendererView) {
        binding.value.adContainer.addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

}
