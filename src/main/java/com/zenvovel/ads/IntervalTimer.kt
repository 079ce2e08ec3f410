/*
 * Counts down delay on the main looper, posting a tick every intervalMs, or after the remaining
 * time if that is shorter, and passing the remaining milliseconds to callback. Each tick deducts
 * the time elapsed since the previous one. stop records the elapsed time and halts posting,
 * onPausedChanged(false) starts and resumes the countdown, and cancel also clears the started
 * state.
 */
package com.zenvovel.ads

import android.os.Handler
import android.os.Looper
import java.util.Date
import kotlin.math.max

class IntervalTimer(
    private val delay: Long,
    private val intervalMs: Long = 100L,
    private val callback: (Long) -> Unit
) {

    private var lastTickAt: Date? = null

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val paused = Flag(true)

    private val started = Flag()

    private var remaining: Long = delay

    private val runnable: Runnable = Runnable { tick() }

    val isExpired: Boolean
        get() = remaining <= 0

    val isPaused: Boolean
        get() = paused.isSet

    val isStarted: Boolean
        get() = started.isSet

    @Synchronized
    fun stop() {
        if (!isStarted) return
        paused.tryAcquire()
        handler.removeCallbacks(runnable)
        captureTime()
        // Clearing this keeps the time spent stopped from being deducted on the next resume.
        lastTickAt = null
    }

    @Synchronized
    fun resume() {
        if (isStarted && paused.release()) {
            tick()
        }
    }

    @Synchronized
    fun cancel() {
        stop()
        started.reset()
    }

    /* Internals */

    private fun tick() {
        // Fires when time remains, or once on the first tick after a resume even if the timer has
        // already expired.
        if (!isExpired || lastTickAt == null) {
            lastTickAt = captureTime()
            callback(remaining)
        }
        if (!isPaused && isStarted && !scheduleNextRun()) {
            cancel()
        }
    }

    private fun scheduleNextRun(): Boolean {
        // With intervalMs 100 and 40 ms left, the next tick comes after 40 ms; with 0 ms left,
        // scheduling fails and the timer cancels.
        val currentInterval = minOf(intervalMs, remaining)
        if (currentInterval <= 0) return false
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, currentInterval)
        return true
    }

    @Synchronized
    fun onPausedChanged(isPaused: Boolean = false) {
        if (isPaused) {
            stop()
        } else {
            started.tryAcquire()
            resume()
        }
    }

    // Deducts the time elapsed since the last tick from the remaining time.
    // Returns the current time.
    private fun captureTime(): Date {
        val currentTime = Date()
        val lastTickAt = lastTickAt
        if (lastTickAt != null) {
            val delta = currentTime.time - lastTickAt.time
            if (delta > 0) {
                remaining = max(0L, remaining - delta)
            }
        }
        return currentTime
    }

}
