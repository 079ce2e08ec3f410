/*
 * Runs an action once on the main thread after a delay. Scheduling again cancels any pending run
 * first. isExecuted is true after the action runs, until the next cancel or schedule.
 */
package com.zenvovel.ads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

internal class DelayedAction(
    private val action: () -> Unit
) {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val cancelRunnable = Runnable {
        invokeBlock()
    }

    var isExecuted = false
        private set

    fun schedule(delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) = cancel().also { _ ->
        handler.postDelayed(cancelRunnable, timeUnit.toMillis(delay))
    }

    fun cancel() = with(handler) {
        removeCallbacks(cancelRunnable)
        isExecuted = false
    }

    private fun invokeBlock() {
        isExecuted = true
        action()
    }

}
