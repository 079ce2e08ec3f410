package com.zenvovel.ads

import android.os.Handler
import android.os.Looper

import java.util.concurrent.TimeUnit

internal class DelayedRunner(private val block: () -> Unit) {

    companion object {

        private fun createMainHandler(): Handler =
            Handler(Looper.getMainLooper())

        /**
         * Set before block runs, so block sees isScheduled as true.
         */
        private fun DelayedRunner.runBlock() {
            isScheduled = true
            block()
        }

    }

    /**
     * The block always runs on the main thread, through a lazily created handler.
     */
    private val handler by lazy { createMainHandler() }

    private val postAction = Runnable {
        runBlock()
    }

    /** Whether the block has run since the countdown was last (re)started or stopped. */
    var isScheduled = false
        private set

    /** Stops the countdown. */
    fun cancel() {
        handler.removeCallbacks(postAction)
        isScheduled = false
    }

    /** (Re)starts the countdown with the given delay. */
    fun schedule(time: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) {
        // Drops any pending run, so only the latest schedule fires.
        cancel()
        handler.postDelayed(postAction, unit.toMillis(time))
    }

}
