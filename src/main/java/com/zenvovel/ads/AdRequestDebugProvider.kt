/*
 * Turns the records in AdRequestLog into diagnostic items, one per record. Each item's title joins
 * the record's HH:mm:ss time with its type name. Its rows list the ad unit, type, outcome,
 * latency, an optional request ID and each waterfall entry in order. An empty log yields a single
 * placeholder item instead of an empty list.
 */
package com.zenvovel.ads

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object AdRequestDebugProvider : ItemProvider {

    /**
     * One formatter is shared by every buildItem call; no time zone is set, so times use the
     * device default.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    override fun getItems(context: Context): List<DiagnosticItem> {
        val records = AdRequestLog.records
        if (records.isEmpty()) {
            return listOf(
                DiagnosticItem(
                    title = "Requests",
                    details = listOf(DiagnosticRow.Entry("Requests", "No ad requests recorded yet")),
                )
            )
        }
        return records.map { record -> buildItem(record) }
    }

    /**
     * Counts raw records, so an empty log gives 0 even though getItems then returns one
     * placeholder item.
     */
    fun getRecordCount(context: Context): Int =
        AdRequestLog.records.size

    private fun buildItem(record: RequestRecord): DiagnosticItem {
        val time = timeFormat.format(Date(record.timestamp))
        return DiagnosticItem(
            title = "$time · ${record.type.name}",
            details = buildDetails(record),
        )
    }

    private fun buildDetails(record: RequestRecord): List<DiagnosticRow.Entry> {
        return buildList {
            add(DiagnosticRow.Entry("Ad unit", record.adUnitId))
            add(DiagnosticRow.Entry("Type", record.type.name))
            // A null error means the request filled; otherwise the error's enum name is shown.
            add(DiagnosticRow.Entry("Outcome", record.error?.name ?: "Filled"))
            add(DiagnosticRow.Entry("Latency", "${record.latency}ms"))
            record.requestId?.let { add(DiagnosticRow.Entry("Request ID", it)) }
            // Rows are numbered from 1, so waterfall index 0 becomes "Ad 1".
            record.waterfall.forEachIndexed { index, entry ->
                add(DiagnosticRow.Entry("Ad ${index + 1}", entry))
            }
        }
    }
}
