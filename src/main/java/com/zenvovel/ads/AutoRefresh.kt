/*
 * Schedules periodic banner refreshes on the main looper. start fixes a target time and posts
 * refreshRunnable. When the runnable fires, it clears params before calling onTick. pause and
 * resume cancel the pending post and repost it against the same target, so time spent paused still
 * counts. Every entry point is synchronized on the instance.
 */
package com.zenvovel.ads

import android.os.Handler
import android.os.Looper
import com.zenvovel.ads.banner.BannerAd
import com.zenvovel.ads.extensions.plus
import java.util.Date
import java.util.concurrent.TimeUnit

internal class AutoRefresh(
    private val banner: BannerAd,
    private val onTick: () -> Unit
) {

    private var params: Parameters? = null

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val pauseState = ResettableFlag()
    /**
     * Clearing params first makes isActive false, so a later start call is not ignored.
     */
    private val refreshRunnable = Runnable {
        clearParams()
        onTick()
    }

    // PROPERTIES

    // First interval that is set and not zero
    private val configuredInterval get() =
        listOfNotNull(banner.autoRefreshTime, banner.serverRefreshTime).find { it != 0L }

    // METHODS

    private fun nextRefreshDelay(): Long? {
        // If the target has passed, it moves one minute on. If it is still past, it becomes now
        // plus one minute. With a target of 10:00:00 and now at 10:00:20, the delay is 40 000 ms.
        // At 10:02:00 it is 60 000 ms.
        val current = params ?: return null
        val now = Date()

        if (now > current.target)
            current.target += TimeUnit.MINUTES.toMillis(1)

        if (now > current.target)
            current.target = now + TimeUnit.MINUTES.toMillis(1)

        return current.target.time - now.time
    }

    private fun canRefresh() =
        !banner.isDestroyed && !banner.isPaused && !banner.isLoading
                && banner.isRequested && banner.isViewVisible

    internal fun isIntervalValid() = configuredInterval.let { it == null || it >= 0 }

    internal val isActive get() = params != null

    /**
     * Cancelling before posting keeps at most one runnable pending.
     */
    private fun scheduleRefresh() {
        nextRefreshDelay()?.let {
            cancelScheduled()
            handler.postDelayed(refreshRunnable, it)
            ZenvovelLog.v("Scheduled ad auto-refresh ($it ms)")
        }
    }

    private fun cancelScheduled() {
        handler.removeCallbacks(refreshRunnable)
    }

    private fun clearParams() {
        cancelScheduled()
        params = null
    }

    @Synchronized
    fun start(intervalMs: Long?) {
        if (isActive) return

        // A negative interval disables the refresh. Other intervals are clamped, so 10 000 becomes
        // 30 000 and 300 000 becomes 120 000.
        val interval = (intervalMs ?: configuredInterval ?: 60000L)
            .takeIf { it >= 0 } ?: return

        val it = interval.coerceIn(30000L, 120000L)
        params = Parameters(Date() + it, it)
        scheduleRefresh()
        ZenvovelLog.d("Started ad auto-refresh ($it ms)")
    }

    @Synchronized
    internal fun pause() {
        cancelScheduled()
        if (isActive && pauseState.trySet())
            ZenvovelLog.d("Paused ad auto-refresh")
    }

    @Synchronized
    internal fun resume() {
        // Resumes only when pauseState.tryClear returns true and the banner can currently refresh.
        if (isActive && pauseState.tryClear() && canRefresh()) {
            scheduleRefresh()
            ZenvovelLog.d("Resumed ad auto-refresh")
        }
    }

    @Synchronized
    fun stop() {
        if (!isActive) return
        clearParams()
        ZenvovelLog.d("Stopped ad auto-refresh")
    }

    @Synchronized
    internal fun updateState() {
        if (canRefresh()) resume() else pause()
    }

    @Synchronized
    fun restart(intervalMs: Long? = null) {
        // start ignores calls while active, so stop must run first.
        stop()
        start(intervalMs)
    }

    /**
     * The delay is used as the new interval, so clamping applies: 10 seconds gives 30 000 ms.
     */
    internal fun restartWithDelay(delay: Long, unit: TimeUnit) {
        val delayMs = unit.toMillis(delay)
        restart(delayMs)
    }

    // INNER CLASSES

    data class Parameters(var target: Date, val time: Long)

}
