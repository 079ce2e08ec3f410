/*
 * Inspector screen that shows one DebugSection page, chosen by the name stored in its arguments.
 * When the view is created, it binds the layout, builds the page's sections on the IO dispatcher
 * and renders them into the binding's container. If loading fails, an error is rendered in that
 * same container instead.
 */
package com.zenvovel.ads

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zenvovel.ads.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SectionsFragment : InspectorFragment(R.layout.zenvovel_fragment_inspector_sections) {

    private var binding: InspectorSectionsBinding? = null

    /**
     * Falls back to STATUS when no page argument is set; an unknown name makes valueOf throw.
     */
    private val page: DebugSection
        get() = arguments?.getString("page")?.let { DebugSection.valueOf(it) }
            ?: DebugSection.STATUS

    override val title get() = page.title

    override fun onLoadError(e: Throwable) {
        binding?.let { InspectorSectionRenderer.renderError(it.container, e) }
    }

    override fun onDestroyView() {
        // Cleared so that an onLoadError arriving after the view is destroyed renders nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = InspectorSectionsBinding.bind(view).also { binding = it }
        val appContext = requireContext().applicationContext

        loadContent {
            val sections = withContext(Dispatchers.IO) {
                page.buildSections(appContext)
            }
            InspectorSectionRenderer.renderSections(binding.container, sections)
        }
    }

    companion object {

        fun newInstance(page: DebugSection) = SectionsFragment().apply {
            arguments = bundleOf("page" to page.name)
        }
    }
}
