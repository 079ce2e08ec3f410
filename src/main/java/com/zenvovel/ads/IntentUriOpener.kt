/*
 * Base for URI handlers: subclasses turn a URI into an Intent through resolveIntent, and open
 * launches it. open reports false when no intent resolves or when the startActivity extension
 * returns false.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvovel.ads.extensions.startActivity
import java.net.URISyntaxException

abstract class IntentUriOpener : UriFilter {

    /* Methods */

    /**
     * Open the [uri] with the given context.
     *
     * @param context The context to use.
     * @param uri The URI to open.
     * @return True if the URI was opened, false otherwise.
     */
    @Throws(URISyntaxException::class)
    open fun open(context: Context, uri: Uri): Boolean {
        val intent = resolveIntent(context, uri)

        // The null check short-circuits, so nothing is started for an unresolved URI; a
        // URISyntaxException from resolveIntent reaches the caller.
        return intent != null && intent.startActivity(context)
    }

    /* Abstract */

    /**
     * Resolve the intent to use for the given URI.
     *
     * @param context The context to use.
     * @param uri The URI to resolve.
     * @return The resolved intent, or null if it could not be resolved.
     */
    @Throws(URISyntaxException::class)
    abstract fun resolveIntent(context: Context, uri: Uri): Intent?

}
