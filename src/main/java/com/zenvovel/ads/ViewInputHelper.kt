/*
 * Turns a confirmed single tap, or a release of the D-pad centre or Enter key, on a view into one
 * callback that receives the view and the triggering event. Touch events feed a GestureDetector,
 * which fires the callback only once a tap cannot become a double tap, while key events are
 * filtered directly.
 */
package com.zenvovel.ads

import android.view.GestureDetector
import android.view.InputEvent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

private val keyCodes = listOf(
    KeyEvent.KEYCODE_DPAD_CENTER,
    KeyEvent.KEYCODE_ENTER
)

internal fun View.attachGestureListeners(callback: (View, InputEvent) -> Boolean) {
    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return callback.invoke(this@attachGestureListeners, e)
        }
    }
    val gestureDetector = GestureDetector(context, gestureListener)
    setOnKeyListener { _, keyCode, event ->
        isConfirmKey(callback, this, this, keyCode, event)
    }
    setOnTouchListener { _, event ->
        handleTouch(gestureDetector, this, event)
    }
}

private fun isConfirmKey(
    callback: (View, InputEvent) -> Boolean,
    self: View,
    src: View,
    keyCode: Int,
    event: KeyEvent
): Boolean {
    // Short-circuits, so the callback runs only on the release of a listed key, and its result
    // decides whether the key event is consumed.
    return keyCodes.contains(keyCode) &&
            event.action == KeyEvent.ACTION_UP &&
            callback(self, event)
}

private fun handleTouch(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
    gestureDetector.onTouchEvent(event)
    // Every touch is reported as handled, so the view's own touch handling, such as click
    // listeners, does not run.
    return true
}
