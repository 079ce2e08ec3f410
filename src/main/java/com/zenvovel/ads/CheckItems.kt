/*
 * Shorthand factories on the Check companion that build a Check with a fixed CheckStatus, passing
 * detail before label to its constructor.
 */
package com.zenvovel.ads

internal fun DiagnosticItem.Check.Companion.fail(label: String, detail: String?) =
    DiagnosticItem.Check(detail, label, CheckStatus.FAIL)

internal fun DiagnosticItem.Check.Companion.info(label: String, detail: String?) =
    DiagnosticItem.Check(detail, label, CheckStatus.INFO)

/**
 * Only pass lets detail default to null.
 */
internal fun DiagnosticItem.Check.Companion.pass(label: String, detail: String? = null) =
    DiagnosticItem.Check(detail, label, CheckStatus.PASS)

internal fun DiagnosticItem.Check.Companion.warn(label: String, detail: String?) =
    DiagnosticItem.Check(detail, label, CheckStatus.WARN)
