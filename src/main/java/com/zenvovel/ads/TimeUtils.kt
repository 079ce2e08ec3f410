/*
 * Checks how old an AdResultCache2's date is, against a limit given in any TimeUnit.
 */
package com.zenvovel.ads

import java.util.Date
import java.util.concurrent.TimeUnit

internal fun AdResultCache2.isOlderThan(
    maxTime: Long,
    unit: TimeUnit = TimeUnit.MILLISECONDS
): Boolean {
    val diff = Date().time - date.time
    // Inclusive, so an age exactly equal to the limit counts as older.
    return diff >= unit.toMillis(maxTime)
}
