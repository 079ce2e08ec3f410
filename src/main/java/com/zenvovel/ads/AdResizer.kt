/*
 * Implements MRAID resize by moving the ad web view out of its layout into a popup window and
 * leaving a blank placeholder view in its slot. resize checks the requested size, converts dp to
 * pixels, positions the popup relative to where the ad sat in the window, and then either shows a
 * new popup or updates the one already open. close puts the ad view back at the placeholder's
 * index and reports DEFAULT, while dismissSilently only tears the popup down. The four nullable
 * fields are set together at the end of showPopup and cleared together by resetState, and a
 * non-null popupWindow is what counts as expanded.
 */
package com.zenvovel.ads

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import com.zenvovel.ads.core.R
import com.zenvovel.ads.extensions.dipsToIntPixels
import kotlin.math.max

class AdResizer(private val adView: MraidWebView) {

    private var popupWindow: PopupWindow? = null
    private var anchorView: View? = null
    private var closeContainer: FrameLayout? = null
    private var closeButton: View? = null

    /**
     * Registered on the placeholder, so when the host layout detaches it (for example when the
     * screen goes away) the popup is closed and the ad view restored.
     */
    private val attachListener = object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            close()
        }

    }

    /**
     * Puts the ad view back in the placeholder's slot, reusing the placeholder's layout params,
     * which were the ad's own originally. The ad is measured and laid out to the parent's size at
     * once so it has bounds before the next layout pass. This is skipped while the parent is still
     * unmeasured (0 width or height).
     */
    private fun restoreAdView() {
        val anchor = anchorView ?: return
        val parent = anchor.parent as? ViewGroup ?: return
        closeContainer?.removeView(adView)
        val index = parent.indexOfChild(anchor)
        parent.removeView(anchor)
        parent.addView(adView, index, anchor.layoutParams)
        val w = parent.width
        val h = parent.height
        if (w > 0 && h > 0) {
            adView.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            adView.layout(0, 0, w, h)
        }
    }

    /**
     * Does nothing unless expanded. The listener is removed first because restoreAdView detaches
     * the placeholder, which would otherwise fire onViewDetachedFromWindow and call close again
     * while popupWindow is still set.
     */
    fun close() {
        val popup = popupWindow ?: return
        anchorView?.removeOnAttachStateChangeListener(attachListener)
        popup.setOnDismissListener(null)
        popup.dismiss()
        restoreAdView()
        resetState()
        adView.notifyState(MraidState.DEFAULT)
    }

    /**
     * Unlike close, this leaves the ad view inside the popup container and reports no state
     * change; any exception thrown by dismiss is swallowed.
     */
    fun dismissSilently() {
        anchorView?.removeOnAttachStateChangeListener(attachListener)
        popupWindow?.setOnDismissListener(null)
        runCatching { popupWindow?.dismiss() }
        resetState()
    }

    fun isExpanded(): Boolean =
        popupWindow != null

    /**
     * A missing or non-numeric width or height throws IllegalStateException through error(); the
     * other rule violations throw IllegalArgumentException. Either way the exception reaches the
     * caller, and no popup or state change happens.
     */
    fun resize(properties: Map<String, String>) {
        val ctx = adView.context

        val widthDip = properties["width"]?.toIntOrNull()
            ?: error("Invalid resize width")

        val heightDip = properties["height"]?.toIntOrNull()
            ?: error("Invalid resize height")

        if (widthDip < 50 || heightDip < 50) {
            throw IllegalArgumentException("Resize dimensions must be at least 50x50 dp")
        }

        val widthPx = ctx.dipsToIntPixels(widthDip)
        val heightPx = ctx.dipsToIntPixels(heightDip)
        val screen = DisplayDimensionsProvider.getDisplayDimensions(ctx)

        // This rejects the request only when both sides reach the screen size, so a 400x60 dp
        // request on a 360 dp wide screen is allowed. The check is skipped when the display size
        // is unknown.
        if (screen != null && widthPx >= screen.width && heightPx >= screen.height) {
            throw IllegalArgumentException("Cannot resize to a full-screen ad")
        }

        // After the first resize the ad view lives inside the popup, so the placeholder is what
        // still marks the ad's original place in the window.
        val anchor = anchorView ?: adView

        if (anchor.windowToken == null) {
            throw IllegalArgumentException("Ad view is not attached to a window")
        }

        val offsetXDip = properties["offsetX"]?.toIntOrNull() ?: 0
        val offsetYDip = properties["offsetY"]?.toIntOrNull() ?: 0
        var offsetXPx = ctx.dipsToIntPixels(offsetXDip)
        var offsetYPx = ctx.dipsToIntPixels(offsetYDip)
        // If the key is absent this defaults to true, but any value other than a case-insensitive
        // "true" gives false and turns on clamping.
        val allowOffscreen = properties["allowOffscreen"]?.toBoolean() ?: true

        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        // Offsets are relative to the ad's original spot. For example, an anchor at (0, 300) with
        // offsetY 20 dp at density 2 gives y = 340.
        offsetXPx += loc[0]
        offsetYPx += loc[1]

        if (!allowOffscreen) {
            val rootView = anchor.rootView
            // Keeps the popup inside the root view. With a root width of 1080, widthPx 600 and x
            // 700, x is clamped to 480. max(0, …) keeps the range valid when the popup is wider
            // than the root.
            offsetXPx = offsetXPx.coerceIn(0, max(0, rootView.width - widthPx))
            offsetYPx = offsetYPx.coerceIn(0, max(0, rootView.height - heightPx))
        }

        val popup = popupWindow
        if (popup == null) {
            showPopup(offsetXPx, offsetYPx, widthPx, heightPx)
        } else {
            popup.update(offsetXPx, offsetYPx, widthPx, heightPx)
        }

        // Runs on every resize, so the position can change between calls; a missing or unknown
        // value places the button at the top right.
        applyCloseButtonPosition(properties["customClosePosition"])
        adView.notifyState(MraidState.RESIZED)
    }

    /**
     * Precondition: the ad view must have a parent, because it is swapped out of that parent and
     * into the popup.
     */
    private fun showPopup(offsetX: Int, offsetY: Int, widthPx: Int, heightPx: Int) {
        val ctx = adView.context
        val parent = adView.parent as? ViewGroup
            ?: throw IllegalArgumentException("Ad view has no parent")

        // The placeholder takes the ad's index and layout params so that siblings do not shift
        // while the ad is shown in the popup.
        val anchor = View(ctx)
        val index = parent.indexOfChild(adView)
        parent.removeView(adView)
        parent.addView(anchor, index, adView.layoutParams)

        val container = FrameLayout(ctx)
        container.addView(adView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        val button = ImageView(ctx).apply {
            contentDescription = ctx.getString(R.string.zenvovel_close_button)
            scaleType = ImageView.ScaleType.CENTER
            // With custom close enabled, the button shows no image but still covers its area and
            // still closes on click.
            if (!adView.isCustomCloseEnabled) {
                setImageResource(R.drawable.zenvovel_button_collapse)
            }
            setOnClickListener { this@AdResizer.close() }
            container.addView(this)
        }

        val popup = PopupWindow(container, widthPx, heightPx, true)
        try {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY)
        } catch (t: Throwable) {
            container.removeView(adView)
            parent.removeView(anchor)
            parent.addView(adView, index, anchor.layoutParams)
            throw t
        }

        anchor.addOnAttachStateChangeListener(attachListener)
        popup.setOnDismissListener { close() }

        // The fields are assigned only after the popup is shown, so a failure leaves no half-set
        // state for close or resize to act on.
        closeButton = button
        closeContainer = container
        anchorView = anchor
        popupWindow = popup
    }

    private fun applyCloseButtonPosition(position: String?) {
        val button = closeButton ?: return
        val ctx = adView.context

        val gravity = when (position) {
            "top-left" -> Gravity.TOP or Gravity.START
            "top-center" -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            "top-right" -> Gravity.TOP or Gravity.END
            "center" -> Gravity.CENTER
            "bottom-left" -> Gravity.BOTTOM or Gravity.START
            "bottom-center" -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            "bottom-right" -> Gravity.BOTTOM or Gravity.END
            else -> Gravity.TOP or Gravity.END
        }

        val size = ctx.dipsToIntPixels(50)
        // This is true only for the three bottom positions; "center" does not match, because its
        // vertical bits are CENTER_VERTICAL, which is only part of BOTTOM's mask.
        if ((gravity and Gravity.BOTTOM) == Gravity.BOTTOM) {
            button.rotation = 180f
        } else {
            button.rotation = 0f
        }

        button.layoutParams = FrameLayout.LayoutParams(size, size, gravity)
    }

    /**
     * Clears only the references; the views themselves must already have been dismissed or
     * restored by the caller.
     */
    private fun resetState() {
        closeButton = null
        closeContainer = null
        anchorView = null
        popupWindow = null
    }

}
