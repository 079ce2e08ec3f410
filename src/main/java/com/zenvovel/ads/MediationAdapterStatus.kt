/*
 * Reports the state of each Google Mobile Ads mediation adapter as one inspector section. Every
 * call reads the initialization status again, and a failed read counts as no adapters.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus

internal object MediationAdapterStatus : SectionProvider {

    private fun buildAdapterList(): List<DiagnosticItem.Entry> = buildList {
        val statusMap = runCatching { MobileAds.getInitializationStatus() }
            .getOrNull()?.adapterStatusMap.orEmpty()

        // An empty map, whether from a failed read or from no initialization, becomes a single
        // placeholder entry.
        if (statusMap.isEmpty()) {
            add(DiagnosticItem.Entry("Adapters", "None / Google Mobile Ads not initialized"))
            return@buildList
        }

        // Adapters are sorted by name so the section keeps the same order between calls.
        addAll(statusMap.toSortedMap().map { (name, status) ->
            DiagnosticItem.Entry(name, describeStatus(status))
        })
    }

    fun getAdapterCount(context: Context): Int =
        runCatching { MobileAds.getInitializationStatus() }.getOrNull()?.adapterStatusMap?.size ?: 0

    /**
     * For example, a READY adapter with 120 ms latency and no description reads "READY · 120ms".
     */
    private fun describeStatus(status: AdapterStatus) = buildString {
        append(status.initializationState.name)
        append(" · ")
        append(status.latency)
        append("ms")
        val description = status.description.takeUnless { it.isNullOrEmpty() }
        if (description != null) {
            append(" · ")
            append(description)
        }
    }

    override fun buildSections(context: Context): List<InspectorSection> = listOf(
        InspectorSection(buildAdapterList(), "Google mediation adapters"),
    )

}
