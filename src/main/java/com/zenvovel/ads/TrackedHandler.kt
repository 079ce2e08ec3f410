package com.zenvovel.ads

import android.os.SystemClock

/** A handler waiting for its impression, with the uptime at which its view became visible. */
class TrackedHandler<T>(val handler: T) {
    val timestamp: Long = SystemClock.uptimeMillis()
}
