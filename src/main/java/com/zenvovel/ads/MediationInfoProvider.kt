/*
 * Builds a diagnostic section that lists each mediation adapter key from the app's metadata with
 * its state. Keys are read defensively. Each key is looked up among the registered adapters, and
 * keys with no registered adapter fall back to a classpath check.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.mediation.MediationAdapter

internal object MediationInfoProvider : SectionProvider {

    /* Methods */

    private fun buildAdapterReport(context: Context): List<DiagnosticItem.Entry> {
        val entries = mutableListOf<DiagnosticItem.Entry>()
        val keys = getAdapterNames(context)
        // Unreadable metadata also ends up here, giving a single "None" row rather than an empty
        // section.
        if (keys.isEmpty()) {
            entries += DiagnosticItem.Entry("Adapters", "None")
            return entries
        }
        entries += keys.map { getAdapterInfo(it) }
        return entries
    }

    /**
     * Any exception while reading the metadata becomes an empty list, so getAdapterCount returns 0
     * in that case.
     */
    private fun getAdapterNames(context: Context) =
        runCatching { MetaDataReader.getInstance(context).mediationKeys }
            .getOrNull() ?: emptyList()

    fun getAdapterCount(context: Context) = getAdapterNames(context).size

    private fun getAdapterInfo(name: String) = DiagnosticItem.Entry(
        name = name,
        value = MediationManager.getAdapters()[name]
            ?.let(::describeAdapter)
            ?: if (isClassAvailable(name)) "loaded · not initialized"
            else "MISSING from classpath"
    )

    private fun describeAdapter(adapter: MediationAdapter) = buildString {
        append("v").append(adapter.version)
        // A throwing networkVersion only drops that part, giving "v1.2 · initialized" instead of
        // "v1.2 / network 3.4 · initialized".
        runCatching { adapter.networkVersion }.getOrNull()?.let { nv ->
            append(" / network ").append(nv)
        }
        append(" · ").append(if (adapter.isInitialized) "initialized" else "loaded")
    }

    override fun buildSections(context: Context) = listOf(
        InspectorSection(
            title = "Mediation adapters",
            items = buildAdapterReport(context)
        )
    )

}
