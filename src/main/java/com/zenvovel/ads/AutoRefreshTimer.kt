/*
 * Counts down a banner's auto-refresh interval on the main-thread Handler and calls onTick once
 * when it elapses. start saves a target Date in schedule and posts refreshTask. pause removes the
 * posted task but keeps schedule, resume posts it again for the time left, and stop clears both.
 * refresh clears schedule before calling onTick, so another cycle needs a new start or restart.
 * syncState picks pause or resume from the banner's state.
 */
package com.zenvovel.ads

import android.os.Handler
import android.os.Looper
import com.zenvovel.ads.banner.BannerAd
import com.zenvovel.ads.extensions.plus
import java.util.Date
import java.util.concurrent.TimeUnit

internal class AutoRefreshTimer(
    private val banner: BannerAd,
    private val onTick: () -> Unit
) {

    /**
     * target is mutable because timeRemaining pushes it forward once it has passed; time keeps the
     * clamped interval.
     */
    data class Parameters(var target: Date, val time: Long)

    private var schedule: Parameters? = null

    private val handler by lazy { mainHandler() }
    private val pauseState = Flag()

    private val refreshTask = Runnable { refresh() }

    // Properties

    private val isBannerInactive get() =
        banner.isDestroyed || banner.isPaused ||
                banner.isLoading || !banner.isRequested || !banner.isViewVisible

    // First configured refresh time that is not zero
    private val interval get() = listOfNotNull(
        banner.autoRefreshTime,
        banner.serverRefreshTime
    ).firstOrNull { it != 0L }

    val isScheduled get() = schedule != null

    /**
     * A negative configured interval turns auto-refresh off; a null interval means start falls
     * back to its one-minute default.
     */
    val shouldSchedule get() = interval.let { it == null || it >= 0L }

    // Functions

    @Synchronized
    fun start(millis: Long?) {
        if (isScheduled) return

        // Defaults to one minute and is clamped between 30 seconds and 2 minutes
        var intervalMillis = millis ?: interval ?: 60_000L
        // Checked before clamping, since coerceIn would otherwise turn a negative value into 30
        // seconds.
        if (intervalMillis < 0) return

        // For example, 10_000 becomes 30_000 and 300_000 becomes 120_000.
        intervalMillis = intervalMillis.coerceIn(30_000L, 120_000L)
        schedule = Parameters(Date().plus(intervalMillis), intervalMillis)

        scheduleRefresh()
        ZenvovelLog.d("Started ad auto-refresh ($intervalMillis ms)")
    }

    @Synchronized
    fun pause() {
        removeScheduled()

        if (!isScheduled) return
        if (!pauseState.tryAcquire()) return

        ZenvovelLog.d("Paused ad auto-refresh")
    }

    @Synchronized
    fun resume() {
        if (!isScheduled) return
        if (!pauseState.release()) return

        if (!isBannerInactive) {
            scheduleRefresh()
            ZenvovelLog.d("Resumed ad auto-refresh")
        }
    }

    @Synchronized
    fun stop() {
        if (!isScheduled) return

        removeScheduled()
        schedule = null

        ZenvovelLog.d("Stopped ad auto-refresh")
    }

    @Synchronized
    fun syncState() {
        if (isBannerInactive) pause()
        else resume()
    }

    @Synchronized
    fun restart(millis: Long? = null) {
        stop()
        start(millis)
    }

    fun restart(delay: Long, unit: TimeUnit) = restart(unit.toMillis(delay))

    private fun refresh() {
        // Clearing schedule first lets onTick call start again without being stopped by the
        // isScheduled check.
        removeScheduled()
        schedule = null
        onTick()
    }

    private fun scheduleRefresh() {
        val remaining = timeRemaining() ?: return

        removeScheduled()
        handler.postDelayed(refreshTask, remaining)
        ZenvovelLog.v("Scheduled ad auto-refresh ($remaining ms)")
    }

    private fun removeScheduled() = handler.removeCallbacks(refreshTask)

    private fun timeRemaining(): Long? {
        val schedule = schedule ?: return null
        val now = Date()
        val oneMinute = 60_000L

        // Force schedule refresh if it's too late, ensuring a maximum
        // auto-refresh target time if the time is changed to the future.

        if (now > schedule.target)
            // Example: with target 12:00:00 and now 12:00:30, target becomes 12:01:00 and 30_000
            // ms remain; with now 12:05:00, the next check sets target to 12:06:00 and 60_000 ms
            // remain.
            schedule.target = schedule.target.plus(oneMinute)

        if (now > schedule.target)
            schedule.target = now.plus(oneMinute)

        return schedule.target.time - now.time
    }

    private fun mainHandler() = Handler(Looper.getMainLooper())
}
