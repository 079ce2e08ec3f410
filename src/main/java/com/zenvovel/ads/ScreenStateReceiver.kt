/*
 * Relays the system screen-off and screen-on broadcasts to a ScreenStateListener, logging each one
 * first. One receiver and one filter are built at construction, so register and unregister always
 * act on the same receiver. Callers pair the two calls to start and stop delivery.
 */
package com.zenvovel.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * This class is used to listen to screen state changes
 *
 * @property context The context
 * @property listener The listener to notify
 */
class ScreenStateReceiver(
    private val context: Context,
    private val listener: ScreenStateListener,
) {

    /* Variables */

    private val filter = IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_OFF)
        addAction(Intent.ACTION_SCREEN_ON)
    }

    private val receiver: BroadcastReceiver = createReceiver { _, intent ->
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> onScreenOff()
            Intent.ACTION_SCREEN_ON -> onScreenOn()
        }
    }

    /* Methods */

    /**
     * Registers the receiver so that it can start listening to screen changes
     *
     * @return true if the registration succeeded, false otherwise
     */
    fun register() = runCatching {
        // A failure here is caught and reported as false, so the caller can tell whether
        // broadcasts will arrive.
        context.registerReceiver(receiver, filter)
    }.isSuccess

    /**
     * Unregisters the receiver so that it can stop listening to screen changes
     *
     * @return true if the unregistration succeeded, false otherwise
     */
    fun unregister() = runCatching {
        // Unregistering a receiver that is not registered throws on Android, so an unpaired call
        // returns false instead of crashing.
        context.unregisterReceiver(receiver)
    }.isSuccess

    /* Private */

    private fun onScreenOn() {
        ZenvovelLog.v("Screen went on")
        listener.onScreenOn()
    }

    private fun onScreenOff() {
        ZenvovelLog.v("Screen went off")
        listener.onScreenOff()
    }

    /* Nested */

    interface ScreenStateListener {
        fun onScreenOff()
        fun onScreenOn()
    }

}
