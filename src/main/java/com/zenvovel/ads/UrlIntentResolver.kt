/*
 * Turns a URI into a VIEW intent started in a new task; subclasses can rewrite the URI, or return
 * null to decline it.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.net.Uri

internal abstract class UrlIntentResolver : IntentUriOpener() {

    override fun resolveIntent(context: Context, uri: Uri): Intent? {
        val resolved = resolveUri(uri) ?: return null
        return Intent(Intent.ACTION_VIEW)
            .setData(resolved)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * By default the URI is passed through unchanged.
     */
    open fun resolveUri(uri: Uri): Uri? = uri

}
