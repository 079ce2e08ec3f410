/*
 * Assembles a plain-text diagnostics report. It starts with a header and the generation time, then
 * one titled section per provider section in list order, and ends with recent logcat lines under a
 * Logs heading.
 */
package com.zenvovel.ads

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DiagnosticsReport {

    private val providers = listOf(
        DebugInfoProvider,
        IntegrationHealthProvider,
        MediationInfoProvider,
        MediationAdapterStatus,
        AdRequestLogProvider,
    )

    /**
     * Formats the generation time in the device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    fun buildReport(context: Context): String {
        val sections = providers.flatMap { it.buildSections(context) }

        return buildString {
            appendLine("Zenvovel Ad Inspector — diagnostics")
            appendLine("Generated: ${dateFormat.format(Date())}")
            for (section in sections) {
                appendLine()
                appendLine("## ${section.title}")
                for (item in section.rows) {
                    appendLine(formatEntry(item))
                }
            }

            val logLines = LogcatReader.readRecentLines()
            appendLine()
            appendLine("## Logs")
            // An empty log read still yields the Logs heading with a placeholder line.
            if (logLines.isEmpty()) {
                appendLine("No logs available")
            } else {
                for (line in logLines) {
                    appendLine(line)
                }
            }
        }
    }

    /**
     * An entry with a null value prints an em dash.
     */
    private fun formatEntry(item: DiagnosticItem) = when (item) {
        is DiagnosticItem.Entry -> "${item.label}: ${item.value ?: "—"}"
        is DiagnosticItem.Check -> formatEntry(item)
    }

    /**
     * The check branch above calls this more specific overload through the smart cast, so it does
     * not recurse. Status OK, label X and detail Y give "[OK] X — Y".
     */
    private fun formatEntry(check: DiagnosticItem.Check): String {
        val suffix = check.detail?.let { " — $it" }.orEmpty()
        return "[${check.status}] ${check.label}$suffix"
    }

}
