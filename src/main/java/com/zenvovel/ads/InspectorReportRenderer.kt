/*
 * Builds an inspector screen inside a LinearLayout. Each header, plain row, status row or tappable
 * action row inflates its own binding layout and attaches it at the end of the container.
 * addSections and showError first clear the container, so each call replaces the earlier report
 * instead of adding to it. addSections then writes a header followed by that section's rows, in
 * list order. Check rows get an icon glyph and a colour resource chosen from their status, while
 * Entry rows show a label and a value.
 */
package com.zenvovel.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenvovel.ads.core.R
import unnamed.t50

object InspectorReportRenderer {

    private fun LinearLayout.inflater(): LayoutInflater =
        LayoutInflater.from(context)

    fun addHeader(container: LinearLayout, title: String) {
        val binding = OverlaySectionTitleBinding.inflate(container.inflater(), container, true)
        binding.title.text = title
    }

    fun addRow(container: LinearLayout, label: String, value: String?) {
        val binding = InspectorRowBinding.inflate(container.inflater(), container, true)
        binding.label.text = label
        // A null value still produces a row, showing a dash instead of blank text.
        binding.value.text = value ?: "—"
    }

    private fun addStatusRow(container: LinearLayout, row: DiagnosticItem.Check) {
        val binding = InspectorStatusRowBinding.inflate(container.inflater(), container, true)
        binding.icon.text = row.status.icon()
        // The colour comes from the status through colorRes, so the glyph and its tint always
        // match the same CheckStatus.
        binding.icon.setTextColor(t50.getColor(container.context, row.status.colorRes()))
        binding.label.text = row.label
        val detail = row.detail
        binding.detail.text = detail ?: ""
        // A null or blank detail hides the view with GONE, so it takes no space in the row, while
        // any non-blank detail is shown.
        binding.detail.visibility = if (detail.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun CheckStatus.colorRes(): Int = when (this) {
        CheckStatus.PASS -> R.color.zenvovel_inspector_pass
        CheckStatus.WARN -> R.color.zenvovel_inspector_warn
        CheckStatus.FAIL -> R.color.zenvovel_inspector_fail
        CheckStatus.INFO -> R.color.zenvovel_inspector_info
    }

    fun addActionRow(
        container: LinearLayout,
        title: String,
        subtitle: String?,
        onClick: () -> Unit,
    ) {
        val binding = InspectorActionRowBinding.inflate(container.inflater(), container, true)
        binding.title.text = title
        binding.subtitle.text = subtitle ?: ""
        // Same rule as status rows: a null or blank subtitle is collapsed rather than shown as an
        // empty line.
        binding.subtitle.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        // The whole row is the click target, not only the title text.
        binding.root.setOnClickListener { onClick() }
    }

    /**
     * Entry rows become label/value rows and Check rows become status rows, so callers of
     * addSections never pick a renderer themselves.
     */
    private fun DiagnosticItem.addTo(container: LinearLayout) = when (this) {
        is DiagnosticItem.Entry -> addRow(container, label, value)
        is DiagnosticItem.Check -> addStatusRow(container, this)
    }

    fun showError(container: LinearLayout, throwable: Throwable) {
        container.removeAllViews()
        addHeader(container, "Error")
        addRow(
            container,
            "Failed to build report",
            throwable.message ?: throwable.javaClass.simpleName,
        )
    }

    internal fun addSections(container: LinearLayout, sections: List<InspectorSection>) {
        container.removeAllViews()
        sections.forEach { section ->
            addHeader(container, section.title)
            section.rows.forEach { row -> row.addTo(container) }
        }
    }

    private fun CheckStatus.icon(): String = when (this) {
        CheckStatus.PASS -> "✓"
        CheckStatus.WARN -> "!"
        CheckStatus.FAIL -> "✕"
        CheckStatus.INFO -> "•"
    }
}
