/*
 * Routes single taps and confirm-key releases on a View to one listener, so touch and key input
 * share an action.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.InputEvent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

private val confirmKeyCodes = listOf(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER)

@SuppressLint("ClickableViewAccessibility")
internal fun View.setOnSingleTapListener(listener: (View, InputEvent) -> Boolean) {
    val gestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent) =
                listener(this@setOnSingleTapListener, e)
        }
    )

    setOnKeyListener { v, keyCode, event ->
        isConfirmKey(listener, this, v, keyCode, event)
    }

    // Returning true consumes every touch event, so the view's own touch handling never sees them.
    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        true
    }
}

/**
 * Calls the listener only on key-up of Enter or D-pad center; its result decides whether the key
 * event is consumed.
 */
private fun isConfirmKey(
    listener: (View, InputEvent) -> Boolean,
    view: View,
    v: View?,
    keyCode: Int,
    event: KeyEvent
) = keyCode in confirmKeyCodes &&
        event.action == KeyEvent.ACTION_UP &&
        listener(view, event)
