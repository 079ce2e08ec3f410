package com.zenvovel.ads

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Runnable that just marks a coroutine as being resumed.
 */
internal fun CancellableContinuation<Unit>.asRunnable() = Runnable {
    // Running this a second time throws. After cancellation the resume is ignored.
    resume(Unit)
}
