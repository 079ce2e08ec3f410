/*
 * Models one diagnostic row, either a Check with label, status and optional detail, or a plain
 * label and value Entry.
 */
package com.zenvovel.ads

internal sealed class DiagnosticItem {
    data class Check(
        val detail: String?,
        val label: String,
        val status: CheckStatus
    ) : DiagnosticItem() {
        companion object
    }
    data class Entry(
        val label: String,
        val value: String?
    ) : DiagnosticItem()
}
