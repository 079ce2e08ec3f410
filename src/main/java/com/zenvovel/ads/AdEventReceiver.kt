/*
 * Relays broadcasts for seven ad event actions to a callback. The filter is built once and
 * returned by createIntentFilter, and onAction forwards the action name and extras unchanged to
 * the listener.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle

internal class AdEventReceiver(
    identifier: Long,
    private val listener: (action: String, extras: Bundle?) -> Unit
) : IdentifiedBroadcastReceiver(identifier) {

    /**
     * Built once per receiver, so every createIntentFilter call returns this same filter instance.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("click")
        addAction("complete")
        addAction("dismiss")
        addAction("impression")
        addAction("loadError")
        addAction("render")
        addAction("renderError")
    }

    override fun createIntentFilter() = intentFilter

    override fun onAction(context: Context, action: String, extras: Bundle?) {
        listener(action, extras)
    }

}
