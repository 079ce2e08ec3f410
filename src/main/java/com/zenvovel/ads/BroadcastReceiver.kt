/*
 * Wraps a lambda in an anonymous BroadcastReceiver, so callers can handle intents without
 * declaring a receiver subclass.
 */
package com.zenvovel.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal fun createReceiver(
    action: (context: Context, intent: Intent) -> Unit
) = object : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        action(context, intent)
    }
}
