/*
 * Shows one inspector page, chosen by an enum name stored in the fragment arguments. Its sections
 * are built on the IO dispatcher and then rendered into the bound content view. The binding exists
 * only between onViewCreated and onDestroyView, so onError renders only while a view is present.
 */
package com.zenvovel.ads

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zenvovel.ads.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders a list of inspector sections.
 *
 * Instantiate via [newInstance] with the desired [AdIntegrationSection].
 * Sections are built on [Dispatchers.IO].
 */
internal class InspectorSectionsFragment :
    BaseInspectorFragment(R.layout.zenvovel_fragment_inspector_sections) {

    private var binding: InspectorBinding? = null

    companion object {
        fun newInstance(page: AdIntegrationSection) = InspectorSectionsFragment().apply {
            arguments = bundleOf("page" to page.name)
        }
    }

    private fun resolvePage(): AdIntegrationSection {
        val name = arguments?.getString("page")
        // Without arguments the page falls back to STATUS, and an unknown name makes valueOf
        // throw.
        return if (name != null) AdIntegrationSection.valueOf(name)
        else AdIntegrationSection.STATUS
    }

    override val title: CharSequence get() = resolvePage().title

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = InspectorBinding.bind(view).also { binding = it }
        // The IO block receives the application context rather than the fragment's own.
        val ctx = requireContext().applicationContext
        launchWithViewLifecycle {
            val sections = withContext(Dispatchers.IO) {
                resolvePage().sectionsProvider(ctx)
            }
            InspectorReportRenderer.addSections(b.content, sections)
        }
    }

    override fun onError(error: Throwable) {
        binding?.let { InspectorReportRenderer.showError(it.content, error) }
    }
}
