/*
 * Stores an ad result for an ad unit, stamped with the time it was created by default.
 */
package com.zenvovel.ads

import java.util.Date

internal data class AdResultCache2(
    val adUnitId: String,
    val adResult: AdResult,
    val date: Date = Date()
) {
    override fun toString() = "AdResultCache(adUnitId=$adUnitId, adResult=$adResult, date=$date)"
}
