/*
 * Periodically sorts registered views into visible and invisible sets and reports both to a single
 * listener. trackView records thresholds per view and attaches a pre-draw listener to the root
 * view's tree observer. Each pre-draw, and each newly tracked view, schedules at most one check
 * 100 ms later on the main thread. The check asks a VisibilityTracker whether each view meets its
 * thresholds, and views not re-tracked within 50 calls are evicted. release detaches the listener
 * and drops all state.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * Injecting the map and the checker lets tests supply their own; map keys are the views reported
 * to the listener.
 */
internal class VisibilityTracker2 @VisibleForTesting constructor(
    private val context: Context,
    private val trackedViews: MutableMap<View, TrackedView>,
    private val visibilityChecker: VisibilityTracker,
) {

    /**
     * Default wiring: a weak-keyed map with initial capacity 10 and a new VisibilityTracker.
     */
    constructor(context: Context) : this(context, WeakHashMap(10), VisibilityTracker())

    /**
     * timestamp holds the call count of the last trackView, visiblePercent the lower invisible
     * threshold, visibleArea the visible threshold, and view the view actually measured.
     */
    class TrackedView {
        var timestamp = 0L
        var visiblePercent = 0
        var visibleArea = 0
        var tag: Int? = null
        lateinit var view: View
    }

    internal interface VisibilityListener {
        fun onVisibilityChanged(
            visibleViews: List<View>,
            invisibleViews: List<View>,
        )
    }

    /**
     * View tree observer the pre-draw listener is registered on.
     */
    private var observerRef: WeakReference<ViewTreeObserver?> = WeakReference(null)

    /**
     * Prevents stacking runnables: it is set when a check is posted and cleared when the check
     * runs or on clear.
     */
    private var checkScheduled = false
    private var listener: VisibilityListener? = null
    /**
     * Counts trackView calls, not frames, and serves as the timestamp used for eviction.
     */
    private var frameCounter = 0L

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        requestCheck()
    }

    private val checkRunnable = Runnable {
        runChecks()
    }

    init {
        // Try to attach to the root view right away.
        attach(null)
    }

    /**
     * Sets the listener notified after each visibility check.
     */
    fun setListener(listener: VisibilityListener?) {
        this.listener = listener
    }

    private fun requestCheck(): Boolean {
        postCheck()
        // Returning true never cancels the pending draw; the listener only schedules a check.
        return true
    }

    fun postCheck() {
        if (!checkScheduled) {
            checkScheduled = true
            // A burst of pre-draw calls within 100 ms collapses into a single check.
            handler.postDelayed(checkRunnable, 100)
        }
    }

    private fun runChecks() {
        val visibleViews: MutableList<View> = ArrayList()
        val invisibleViews: MutableList<View> = ArrayList()
        // Cleared before checking, so a draw caused during the callback can schedule the next
        // check.
        checkScheduled = false

        // Sort the tracked views into visible and invisible ones.
        for (view in trackedViews) {
            val trackedView = view.value.view
            val percent = view.value.visiblePercent
            val absoluteArea = view.value.visibleArea
            val tag = view.value.tag
            // A view passing the visible threshold is visible, one failing even the lower
            // threshold is invisible, and one in between lands in neither list; with thresholds 50
            // and 10, a view passing at 10 but not at 50 is reported in neither.
            if (visibilityChecker.isViewSufficientlyVisible(
                    trackedView, view.key, absoluteArea, tag
                )
            ) {
                visibleViews.add(view.key)
            } else if (!visibilityChecker.isViewSufficientlyVisible(
                    trackedView, view.key, percent, null
                )
            ) {
                invisibleViews.add(view.key)
            }
        }
        listener?.onVisibilityChanged(visibleViews, invisibleViews)

        // The lists are emptied after the callback returns, so a listener must copy them rather
        // than keep references.
        visibleViews.clear()
        invisibleViews.clear()
    }

    private fun removeViewsOlderThan(time: Long) {
        // filterValues builds a separate map, so untracking its keys never modifies the map being
        // iterated.
        val oldViews = trackedViews.filterValues { it.timestamp < time }.keys

        for (view in oldViews) {
            untrackView(view)
        }
    }

    /**
     * Tracks the given view, checking the visibility of the view itself.
     *
     * @param view       the view to track
     * @param percentVis the visibility threshold passed to the visibility checker
     * @param tag        extra value passed to the visibility checker
     */
    fun trackView(view: View, percentVis: Int, tag: Int?) {
        trackView(view, view, percentVis, tag)
    }

    /**
     * Tracks [parentView], checking the visibility of [rootView] on its behalf. The same
     * threshold is used for both the visible and the invisible check.
     *
     * @param rootView   the view whose visibility is checked
     * @param parentView the view reported to the listener
     * @param percentVis the visibility threshold passed to the visibility checker
     * @param tag        extra value passed to the visibility checker
     */
    fun trackView(rootView: View, parentView: View, percentVis: Int, tag: Int?) {
        trackView(rootView, parentView, percentVis, percentVis, tag)
    }

    /**
     * Tracks [parentView], checking the visibility of [rootView] on its behalf.
     *
     * @param rootView      the view whose visibility is checked
     * @param parentView    the view reported to the listener
     * @param percentVis    the threshold a view must reach to be reported as visible
     * @param minPercentVis the threshold below which a view is reported as invisible, capped
     * at [percentVis]
     * @param tag           extra value passed to the visibility checker
     */
    fun trackView(rootView: View, parentView: View, percentVis: Int, minPercentVis: Int, tag: Int?) {
        // Retries attaching, in case the attempt made in init found no live root observer.
        attach(parentView)
        var trackedView = trackedViews[parentView]
        if (trackedView == null) {
            trackedView = TrackedView()
            // Only a newly tracked view forces a check; updates to known views wait for the next
            // pre-draw.
            postCheck()
            trackedViews[parentView] = trackedView
        }
        // The cap keeps the invisible threshold from exceeding the visible one.
        val visiblePercent = minOf(minPercentVis, percentVis)
        trackedView.timestamp = frameCounter
        trackedView.visiblePercent = visiblePercent
        trackedView.visibleArea = percentVis
        trackedView.tag = tag
        trackedView.view = rootView
        val frame = frameCounter
        frameCounter++
        // Every 50 calls, drop the views that were not tracked again during the last 50 calls.
        if (frameCounter % 50L == 0L) {
            // On the 100th call, frame is 99 and the threshold is 50, so views stamped 0 to 49 are
            // removed while stamps 50 to 99 survive.
            val timeThreshold = frame - 49L
            removeViewsOlderThan(timeThreshold)
        }
    }

    /**
     * Clears all tracked views and their associated metadata, and cancels any pending checks.
     */
    fun clear() {
        trackedViews.clear()
        handler.removeMessages(0)
        // Resetting lets the next pre-draw or newly tracked view schedule a check again.
        checkScheduled = false
    }

    /**
     * Stops any tracking on the given views.
     *
     * @param view The view to untrack.
     */
    fun untrackView(view: View) {
        trackedViews.remove(view)
    }

    private fun attach(view: View?) {
        val vto = observerRef.get()
        // A live observer is kept; a dead one is replaced by the current root view's observer.
        if (vto != null && vto.isAlive) {
            // Observer is good to go already.
            return
        }
        val decorView =
            ViewFinder.findRootView(context, view)
        if (decorView == null) {
            ZenvovelLog.d("Unable to set visibility tracker due to no available root view")
            return
        }
        val viewTreeObserver = decorView.viewTreeObserver
        if (!viewTreeObserver.isAlive) {
            ZenvovelLog.d(
                "Visibility tracker was unable to track views because the root view tree " +
                        "observer was not alive"
            )
            return
        }

        observerRef = WeakReference(viewTreeObserver)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    fun release() {
        clear()

        val viewTreeObserver = observerRef.get()
        // Only a live observer is touched, since changing listeners on a dead one throws.
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }

        // Clearing the reference lets a later trackView attach to a fresh observer.
        observerRef.clear()
        listener = null
    }

    companion object

}
