/*
 * Wraps a lambda as an Android BroadcastReceiver, so callers need no subclass.
 */
package com.zenvovel.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal fun createReceiver(block: (Context, Intent) -> Unit): BroadcastReceiver =
    object : BroadcastReceiver() {
        // Each delivered broadcast passes its context and intent straight to the block.
        override fun onReceive(context: Context, intent: Intent) =
            block(context, intent)
    }
