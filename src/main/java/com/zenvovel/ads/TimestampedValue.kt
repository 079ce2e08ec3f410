package com.zenvovel.ads

import android.os.SystemClock

/** Wraps a value with the time it was stored (uptime millis). */
internal class TimestampedValue<out T>(val value: T) {

    /**
     * Uptime pauses in deep sleep, so ages measured from it exclude that time.
     */
    val timestamp = SystemClock.uptimeMillis()
}
