/*
 * Immutable group of diagnostic rows shown under one title.
 */
package com.zenvovel.ads

internal data class InspectorSection(
    val rows: List<DiagnosticItem>,
    val title: String,
)
