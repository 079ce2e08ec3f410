/*
 * Sends and receives app-local broadcasts tagged with a long identifier, so each receiver handles
 * only intents carrying its own id. Subclasses supply the filter used when registering and handle
 * matching actions in onAction.
 */
package com.zenvovel.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal abstract class IdentifiedBroadcastReceiver(
    private val identifier: Long
) : BroadcastReceiver() {

    companion object {

        private fun Context.localBroadcastManager() = LocalBroadcastManager.getInstance(applicationContext)

        fun sendIdentifiedBroadcast(context: Context, identifier: Long, action: String, extras: Bundle?) {
            Intent(action).apply {
                extras?.let(::putExtras)
                // This is written after the extras, so it replaces any identifier key they
                // contain.
                putExtra("identifier", identifier)
            }.let(context.localBroadcastManager()::sendBroadcast)
        }

    }

    fun register(context: Context) = context.localBroadcastManager().registerReceiver(this, createIntentFilter())

    /**
     * Returns false instead of throwing when unregistering fails.
     */
    fun unregister(context: Context) = runCatching {
        context.localBroadcastManager().unregisterReceiver(this)
    }.isSuccess

    abstract fun createIntentFilter(): IntentFilter

    abstract fun onAction(context: Context, action: String, extras: Bundle?)

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val extras = intent.extras
        // An intent without the extra reads as -1, which matches only a receiver created with -1.
        val id = intent.getLongExtra("identifier", -1L)

        if (action != null && id == identifier)
            onAction(context, action, extras)
    }

}
