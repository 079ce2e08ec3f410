/*
 * Shows the ad units from the remote config as an inspector list. onViewCreated binds the view,
 * then inside loadContent loads the units sorted by name on the IO dispatcher and renders them
 * once that returns. Load failures come back through onLoadError, which adds an error row only
 * while a binding still exists. Testable units become clickable rows that open an
 * AdUnitInspectorFragment for that unit, while the others are plain rows marked not testable.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenvovel.ads.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BinaryFieldUtil
import unnamed.Log2

internal class AdUnitsFragment : BaseInspectorFragment(R.layout.zenvovel_fragment_inspector_sections) {

    override val title: String
        get() = "Ad units"

    /**
     * Set only between onViewCreated and onDestroyView so onLoadError can reach the container. It
     * is cleared on destroy so the fragment holds no view after the view is gone.
     */
    private var binding: InspectorSectionsBinding? = null

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = InspectorSectionsBinding.bind(view).also { binding = it }

        val context = view.context.applicationContext
        loadContent {
            val units = withContext(Dispatchers.IO) {
                loadUnits(context)
            }
            renderUnits(viewBinding, units)
        }
    }

    override fun onLoadError(e: Throwable) {
        binding?.let { InspectorViews.addError(it.container, e) }
    }

    private fun renderUnits(binding: InspectorSectionsBinding, units: List<AdUnitConfig>) {
        val context = binding.container
        // Existing rows are removed first, so rendering again replaces the list instead of
        // appending to it.
        context.removeAllViews()

        if (units.isEmpty()) {
            InspectorViews.addItem(context, "No ad units", "None present in the remote config")
            return
        }

        InspectorViews.addHeader(context, "Ad units")

        for (unit in units) {
            if (!AdUnitInspectorFragment.isTestable(unit.type)) {
                InspectorViews.addItem(
                    context,
                    unit.name,
                    "${describeUnit(unit)} · not testable",
                )
                continue
            }
            InspectorViews.addClickableItem(context, unit.name, describeUnit(unit)) {
                onUnitClick(unit)
            }
        }
    }

    private fun describeUnit(unit: AdUnitConfig): String = buildString {
        append(unit.type?.name ?: "Unknown type")
        // Only an explicit false marks a unit as disabled. A null enabled value adds nothing, so
        // "Banner" stays "Banner".
        if (Log2.areEqual(unit.enabled, false)) {
            append(" · disabled")
        }
    }

    private fun onUnitClick(unit: AdUnitConfig) {
        startUnitTest(unit)
    }

    private fun loadUnits(context: Context): List<AdUnitConfig> {
        val remoteConfig = RemoteConfigManager.get(context)
        // A missing remote config gives an empty list, which renders the single "No ad units" row.
        return (remoteConfig?.adUnits ?: emptyList())
            .sortedWith(UnitNameComparator())
    }

    private fun startUnitTest(unit: AdUnitConfig) {
        val fragment = AdUnitInspectorFragment.create(unit)
        navigateTo(fragment)
    }

    private class UnitNameComparator : Comparator<AdUnitConfig> {
        override fun compare(a: AdUnitConfig, b: AdUnitConfig): Int =
            BinaryFieldUtil.compareValues(a.name, b.name)
    }
}
