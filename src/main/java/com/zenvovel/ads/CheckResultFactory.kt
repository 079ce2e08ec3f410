/*
 * Shorthand factories on DiagnosticCheck's companion, each building a check from a label and a
 * detail with a fixed status. Only pass lets the detail be left out, and then it is null.
 */
package com.zenvovel.ads

internal fun DiagnosticCheck.Companion.pass(label: String, detail: String? = null) =
    DiagnosticCheck(detail = detail, label = label, status = CheckStatus.PASS)

internal fun DiagnosticCheck.Companion.fail(label: String, detail: String?) =
    DiagnosticCheck(detail = detail, label = label, status = CheckStatus.FAIL)

internal fun DiagnosticCheck.Companion.warn(label: String, detail: String?) =
    DiagnosticCheck(detail = detail, label = label, status = CheckStatus.WARN)

internal fun DiagnosticCheck.Companion.info(label: String, detail: String?) =
    DiagnosticCheck(detail = detail, label = label, status = CheckStatus.INFO)
