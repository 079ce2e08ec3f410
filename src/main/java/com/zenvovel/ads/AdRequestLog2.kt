/*
 * Turns the shared ad request log into inspector sections, one per recorded request, or a single
 * placeholder section when nothing has been recorded.
 */
package com.zenvovel.ads

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object AdRequestLog2 : SectionProvider {

    /**
     * Shows only the time of day, for example 14:05:09, in the default time zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    fun getCount(context: Context): Int = AdRequestLog.records.size

    private fun buildDetails(record: RequestRecord): List<DiagnosticEntry> = buildList {
        add(DiagnosticEntry("Ad unit", record.adUnitId))
        add(DiagnosticEntry("Type", record.type.name))
        // A null error means the request was filled; otherwise the error's name is shown.
        add(DiagnosticEntry("Outcome", record.error?.name ?: "Filled"))
        add(DiagnosticEntry("Latency", "${record.latency}ms"))
        record.requestId?.let { add(DiagnosticEntry("Request ID", it)) }
        // Waterfall entries are numbered from 1 in order, giving Ad 1, Ad 2 and so on.
        record.waterfall.forEachIndexed { i, ad -> add(DiagnosticEntry("Ad ${i + 1}", ad)) }
    }

    /**
     * The subtitle joins time and type name with a middle dot, for example 14:05:09 · followed by
     * the type.
     */
    private fun toItem(record: RequestRecord) = InspectorSection(
        details = buildDetails(record),
        subtitle = "${timeFormat.format(Date(record.timestamp))} \u00b7 ${record.type.name}"
    )

    override fun buildSections(context: Context): List<InspectorSection> {
        val records = AdRequestLog.records
        return if (records.isNotEmpty()) {
            records.map { toItem(it) }
        } else {
            listOf(InspectorSection(
                details = listOf(DiagnosticEntry("Requests", "No ad requests recorded yet")),
                subtitle = "Requests"
            ))
        }
    }
}
