/*
 * Adapts s50 to coroutines: await suspends until a ResponseCallback passed to y resumes it. On
 * coroutine cancellation it calls cancelSafely, which swallows any exception thrown by cancel().
 */
package com.zenvovel.ads

import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.o15
import unnamed.s50

internal suspend fun s50.await(): o15 =
    suspendCancellableCoroutine { continuation ->
        y(ResponseCallback(continuation))

        continuation.invokeOnCancellation {
            cancelSafely()
        }
    }

internal fun s50.cancelSafely(): Boolean = runCatching { cancel() }.getOrNull() != null
