/*
 * Accepts only intent-scheme URIs and turns them into Intents suitable for launching from
 * browsable content.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException

/**
 * Handles `intent://` URIs by parsing them into an [Intent] with the
 * [Intent.URI_INTENT_SCHEME] flag.
 */
internal object IntentUriHandler : IntentUriOpener() {

    override fun accept(uri: Uri): Boolean =
        uri.hasScheme("intent")

    /* Methods */

    @Throws(URISyntaxException::class)
    override fun resolveIntent(context: Context, uri: Uri): Intent {
        return Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing the component and selector leaves only implicit resolution, so the URI
            // cannot name an exact target. The BROWSABLE category limits matches to activities
            // that declare it.
            component = null
            selector = null
        }
    }

}
