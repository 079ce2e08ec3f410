/*
 * Turns the Google Mobile Ads mediation adapter states into diagnostic entries. The initialization
 * status is read fresh on every call. A failure to read it counts as having no adapters. Adapters
 * are listed sorted by name, each with its state, latency and any description.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Diagnostics provider for Google Mobile Ads mediation adapters.
 */
internal object MediationAdapterInfo2 : ItemProvider {

    private fun getAdapterStatusMap(): Map<String, AdapterStatus> =
        fetchInitializationStatus()?.adapterStatusMap ?: emptyMap()

    override fun getItems(context: Context): List<InspectorSection> {
        val managedItems = collectAdapterInfo()
        
        return listOf(
            InspectorSection(
                managedItems,
                "Google mediation adapters"
            )
        )
    }

    fun countAdapters(context: Context): Int =
        getAdapterStatusMap().size

    /**
     * runCatching turns any exception from getInitializationStatus into null, which
     * getAdapterStatusMap then treats as an empty map.
     */
    private fun fetchInitializationStatus(): InitializationStatus? = runCatching {
        MobileAds.getInitializationStatus()
    }.getOrNull()

    private fun toAdapterInfo(adapter: Map.Entry<String, AdapterStatus>) =
        DiagnosticItem.Entry(adapter.key, describeStatus(adapter.value))

    private fun collectAdapterInfo(): List<DiagnosticItem.Entry> = buildList {
        val statuses = getAdapterStatusMap()
        if (statuses.isEmpty()) {
            add(DiagnosticItem.Entry("Adapters", "None / Google Mobile Ads not initialized"))
        } else {
            // Sorting by adapter name keeps the order stable between calls, and mapTo appends
            // straight into the list being built.
            statuses
                .toSortedMap()
                .mapTo(this) { toAdapterInfo(it) }
        }
    }

    /**
     * Example: a READY adapter with latency 120 and an empty description gives "READY · 120ms"; a
     * non-empty description adds another separator and the text.
     */
    private fun describeStatus(status: AdapterStatus): String = buildString {
        append(status.initializationState.name)
        append(" · ")
        append("${status.latency}ms")
        status.description?.takeIf { it.isNotEmpty() }?.let {
            append(" · ")
            append(it)
        }
    }

}
