/*
 * Turns visibility reports into one-shot impression callbacks for views. trackView registers a
 * handler and asks VisibilityTracker2 to watch the view. onVisibilityChanged then moves visible
 * views into pendingImpressions with a timestamp. A delayed main-thread runnable checks, 250 ms
 * later, whether each view has been pending for its handler's minimum viewing time. Once it has,
 * the handler is notified and marked delivered, and the view is untracked everywhere.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zenvovel.ads.visibility.models.ImpressionHandler
import java.util.WeakHashMap

internal class ImpressionTracker(
    private val impressionHandlers: MutableMap<View, ImpressionHandler>,
    private val pendingImpressions: MutableMap<View, TrackedHandler<ImpressionHandler>>,
    private val visibilityChecker: VisibilityTracker,
    private val visibilityTracker: VisibilityTracker2
) : VisibilityTracker2.VisibilityListener {

    companion object {
        private const val MSG_CHECK = 0
        private const val CHECK_INTERVAL = 250L
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val checkRunnable = Runnable {
        processPendingImpressions()
    }

    init {
        visibilityTracker.setListener(this)
    }

    /**
     * Weak maps let views that are garbage collected drop out of tracking without an explicit
     * untrackView call.
     */
    constructor(context: Context) : this(
        WeakHashMap(),
        WeakHashMap(),
        VisibilityTracker(),
        VisibilityTracker2(context)
    )

    // Public methods

    fun untrackView(view: View) {
        impressionHandlers.remove(view)
        removePendingView(view)
        visibilityTracker.untrackView(view)
    }

    // Private methods

    private fun processPendingImpressions() {
        val impressed = mutableListOf<View>()

        for ((view, item) in pendingImpressions) {
            if (!visibilityChecker.hasElapsed(item.timestamp, item.handler.impressionMinTimeViewed))
                continue

            val handler = item.handler
            handler.onImpression(view)
            handler.setImpressionDelivered()

            impressed.add(view)
        }

        // Untracking waits until after the loop because untrackView removes entries from
        // pendingImpressions, and doing that while iterating it would throw
        // ConcurrentModificationException.
        impressed.forEach(::untrackView)
        impressed.clear()

        // Polling continues only while some view is still waiting for its minimum viewing time.
        if (pendingImpressions.isNotEmpty())
            scheduleCheck()
    }

    private fun removePendingView(view: View) {
        pendingImpressions.remove(view)
    }

    // Public methods

    fun trackView(view: View, handler: ImpressionHandler) {
        // Tracking again with the same handler instance does nothing. A different handler replaces
        // the old registration, and a handler whose impression was already delivered is not
        // tracked at all.
        if (impressionHandlers[view] !== handler) {
            untrackView(view)

            if (!handler.isImpressionDelivered) {
                impressionHandlers[view] = handler

                visibilityTracker.trackView(
                    view, handler.impressionMinPercentageViewed,
                    handler.impressionMinVisiblePx)
            }
        }
    }

    // VisibilityTracker2.VisibilityListener

    override fun onVisibilityChanged(
        visibleViews: List<View>,
        invisibleViews: List<View>
    ) {
        for (view in visibleViews) {
            val handler = impressionHandlers[view]

            // A visible view with no handler is stale, so it is dropped from all tracking.
            if (handler == null) {
                untrackView(view)
                continue
            }

            val pending = pendingImpressions[view]

            // A view already pending for the same handler keeps its original timestamp, so
            // repeated visible reports do not restart its timer.
            if (pending != null && handler == pending.handler)
                continue

            pendingImpressions[view] = TrackedHandler(handler)
        }

        // Invisible views lose their pending entry, so their minimum viewing time starts over the
        // next time they become visible.
        invisibleViews.forEach(pendingImpressions::remove)
        scheduleCheck()
    }

    // Scheduling

    fun scheduleCheck() = with(handler) {
        if (hasMessages(MSG_CHECK))
            return@with

        postDelayed(checkRunnable, CHECK_INTERVAL)
    }

    // Release

    fun release() {
        clear()
        visibilityTracker.setListener(null)
        visibilityTracker.release()
    }

    fun clear() {
        impressionHandlers.clear()
        pendingImpressions.clear()
        visibilityTracker.clear()
        handler.removeMessages(MSG_CHECK)
    }

}
