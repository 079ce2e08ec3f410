/*
 * Holds the outcome, timing and waterfall of one ad request for AdRequestLog.
 */
package com.zenvovel.ads

internal data class RequestRecord(
    val adUnitId: String,
    val error: AdError?,
    val latency: Long,
    val requestId: String?,
    val timestamp: Long,
    val type: AdType,
    val waterfall: List<String>
)
