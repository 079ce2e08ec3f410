/*
 * Counts down from startTime milliseconds on the main looper, calling onTick with the remaining
 * time about every interval milliseconds. runLock marks that the timer was started, and pauseLock
 * marks that ticking is suspended. resume clears the pause and ticks; stop pauses and deducts the
 * elapsed time; cancel also drops the run flag. All public methods are synchronized.
 */
package com.zenvovel.ads

import android.os.Handler
import android.os.Looper
import java.util.Date
import kotlin.math.max

class TickTimer(
    private val startTime: Long,
    private val interval: Long = 100L,
    private val onTick: (Long) -> Unit
) {

    /* Variables */

    private var lastTick: Date? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Starts set, so a new timer stays paused until resume is called.
     */
    private val pauseLock = ResettableFlag(true)
    private val runLock = ResettableFlag()

    private var remainingTime = startTime

    private val tickRunnable = Runnable { tick() }

    /* Properties */

    val isFinished: Boolean
        get() = remainingTime <= 0

    val isPaused: Boolean
        get() = pauseLock.isSet()

    val isRunning: Boolean
        get() = runLock.isSet()

    /* Methods */

    /**
     * Starts the timer if it is not running
     *
     * @param storedIsPaused Whether the timer is paused
     */
    @Synchronized
    fun resumeIfReady(storedIsPaused: Boolean = false) {
        if (!runLock.trySet()) return

        // Resume right away unless the timer has to stay paused
        if (!storedIsPaused) {
            resume()
        }
    }

    /**
     * Stops the timer if it is running
     */
    @Synchronized
    fun stop() {
        if (!isRunning) return

        pauseLock.trySet()
        handler.removeCallbacks(tickRunnable)

        // Update remaining time
        updateRemaining()
        // Clearing lastTick makes the first tick after resume count zero elapsed time, so time
        // spent paused is not deducted.
        lastTick = null
    }

    /**
     * Starts / resumes the timer
     */
    @Synchronized
    fun resume() {
        if (isRunning && pauseLock.tryClear()) {
            tick()
        }
    }

    /**
     * Cancels the timer, preventing it from running again until the next
     * call to [resumeIfReady]
     */
    @Synchronized
    fun cancel() {
        stop()
        runLock.reset()
    }

    private fun tick() {
        // A finished timer still reports once when lastTick is null, such as on the first tick
        // after a resume.
        if (!isFinished || lastTick == null) {
            lastTick = updateRemaining()

            onTick(remainingTime)
        }

        // While running and not paused, schedule the next tick, or cancel
        // once no time is left
        if (!isPaused && isRunning) {
            if (!scheduleNext()) {
                cancel()
            }
        }
    }

    /**
     * Schedules the next tick
     *
     * @return Whether the next tick was scheduled
     */
    private fun scheduleNext(): Boolean {
        // With interval 100 and 1000 ms left, ticks come every 100 ms and report 900, 800 and so
        // on. With 50 left the delay shrinks to 50, the next tick reports 0, and the resulting
        // delay of 0 ends in cancel.
        val delay = interval.coerceAtMost(remainingTime)
        if (delay <= 0) return false

        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, delay)

        return true
    }

    /**
     * Updates the remaining time
     *
     * @return Current date
     */
    private fun updateRemaining() = Date().apply {
        // For example, two ticks 100 ms apart lower 900 to 800; max keeps a late tick from pushing
        // the value below zero.
        val elapsed = lastTick?.let { time - it.time } ?: 0
        if (elapsed > 0) {
            remainingTime = max(0L, remainingTime - elapsed)
        }
    }

}
