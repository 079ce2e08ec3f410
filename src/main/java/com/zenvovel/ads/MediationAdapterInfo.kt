/*
 * Builds one inspector section titled "Mediation adapters" that lists each mediation key from app
 * metadata with a status. Each name is looked up among MediationManager's adapters, with a
 * classpath check as the fallback, so a row shows the versions and init state, "loaded · not
 * initialized", or "MISSING from classpath". If reading the metadata throws, the list is empty:
 * the section then shows a single "None" row, and countAdapters returns zero.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.mediation.MediationAdapter

internal object MediationAdapterInfo : ItemProvider {

    override fun getItems(context: Context): List<InspectorSection> =
        listOf(
            InspectorSection(
                entries = buildAdapterList(context),
                title = "Mediation adapters"
            )
        )

    fun countAdapters(context: Context): Int =
        listAdapterNames(context).size

    // region ---- Adapter building ----

    private fun buildAdapterList(context: Context): List<DiagnosticItem.Entry> =
        buildList {
            val adapterNames = listAdapterNames(context)
            if (adapterNames.isEmpty()) {
                add(DiagnosticItem.Entry("Adapters", "None"))
            } else {
                adapterNames
                    .map(::createAdapterInfo)
                    .forEach(::add)
            }
        }

    private fun listAdapterNames(context: Context): List<String> =
        runCatching { AppMetaData.getInstance(context).getMediationKeys() }
            .getOrNull()
            .orEmpty()

    private fun createAdapterInfo(className: String): DiagnosticItem.Entry {
        val adapter = MediationManager.getAdapters()[className]
        return when {
            adapter != null -> DiagnosticItem.Entry(className, describeAdapter(adapter))
            // Used when no adapter is registered under this key but isClassAvailable reports the
            // class.
            isClassAvailable(className) -> DiagnosticItem.Entry(className, "loaded · not initialized")
            else -> DiagnosticItem.Entry(className, "MISSING from classpath")
        }
    }

    private fun describeAdapter(adapter: MediationAdapter): String {
        val adapterVersion = adapter.getVersion()
        // If getNetworkVersion throws, the network part is left out, giving "v1.2 · loaded" rather
        // than "v1.2 / network 9.0 · loaded".
        val networkVersion = runCatching { adapter.getNetworkVersion() }.getOrNull()

        return buildString {
            append("v")
            append(adapterVersion)
            networkVersion?.let {
                append(" / network ")
                append(it)
            }
            append(" · ")
            append(if (adapter.isInitialized()) "initialized" else "loaded")
        }
    }

    // endregion
}
