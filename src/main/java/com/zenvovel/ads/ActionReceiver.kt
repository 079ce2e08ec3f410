/*
 * Receives local broadcasts for a fixed set of ad lifecycle actions and passes each action name,
 * with its optional extras bundle, to the supplied listener.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle

internal class ActionReceiver(
    identifier: Long,
    private val listener: (action: String, data: Bundle?) -> Unit
) : LocalBroadcastReceiver(identifier) {

    /**
     * Built once, so the same filter instance is returned on every intentFilter call.
     */
    private val filter: IntentFilter = IntentFilter().apply {
        addAction("click")
        addAction("complete")
        addAction("dismiss")
        addAction("impression")
        addAction("loadError")
        addAction("render")
        addAction("renderError")
    }

    override fun onBroadcast(context: Context, action: String, data: Bundle?) {
        listener.invoke(action, data)
    }

    override fun intentFilter(): IntentFilter {
        return filter
    }

    companion object

}
