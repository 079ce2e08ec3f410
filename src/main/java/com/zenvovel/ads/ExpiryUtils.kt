/*
 * Decides whether a cached ad result has outlived a lifetime.
 */
package com.zenvovel.ads

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Age equal to the lifetime counts as expired, e.g. 5000 ms old with 5 seconds.
 */
internal fun AdResultCache2.isExpired(duration: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) =
    (Date().time - date.time) >= (unit.toMillis(duration))
