/*
 * Sends and receives in-process broadcasts tagged with a numeric identifier, so one action can
 * serve many receivers while each handles only its own messages. send stamps the identifier into
 * the intent, and onReceive passes it to onBroadcast only when the stamp matches this instance.
 * Subclasses supply the filter and the handler, and register must run before anything is
 * delivered.
 */
package com.zenvovel.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal abstract class LocalBroadcastReceiver(private val identifier: Long) : BroadcastReceiver() {

    /* Abstract methods */

    abstract fun intentFilter(): IntentFilter
    abstract fun onBroadcast(context: Context, action: String, extras: Bundle?)

    /* Public methods */

    fun register(context: Context) {
        getLocalManager(context)
            .registerReceiver(this, intentFilter())
    }

    /**
     * Returns false instead of propagating if the unregister call throws.
     */
    fun unregister(context: Context): Boolean = runCatching {
        getLocalManager(context).unregisterReceiver(this)
    }.isSuccess

    /* Overrides */


    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val extras = intent.extras
        // A missing extra reads as -1, so untagged intents reach onBroadcast only for a receiver
        // built with -1.
        val identifier = intent.getLongExtra(Extras.IDENTIFIER, -1)

        if (action != null && identifier == this.identifier) {
            onBroadcast(context, action, extras)
        }
    }

    /* Companion */

    companion object {

        /* Extras */

        object Extras {
            const val IDENTIFIER = "identifier"
        }

        /* Public methods */

        fun send(context: Context, identifier: Long, action: String, extras: Bundle?) {
            val intent = Intent(action).apply {
                extras?.let { putExtras(it) }
                // Written after the caller's extras, so it overrides any identifier key they
                // carry.
                putExtra(Extras.IDENTIFIER, identifier)
            }
            getLocalManager(context).sendBroadcast(intent)
        }

        /* Private methods */

        private fun getLocalManager(context: Context) =
            LocalBroadcastManager.getInstance(context.applicationContext)

    }

}
