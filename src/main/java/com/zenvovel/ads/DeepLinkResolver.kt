/*
 * Decides whether a URI can be opened by trying a fixed, ordered list of opener handlers.
 */
package com.zenvovel.ads

import android.content.Context
import android.net.Uri

internal object DeepLinkResolver {

    private val handlers = listOf<IntentUriOpener>(
        IntentUriHandler,
        PlayStoreUriHandler,
        SchemeValidator,
    )

    private fun handles(uri: Uri, handler: IntentUriOpener) = handler.accept(uri)

    /**
     * Empty or about schemes fail. Otherwise each accepting handler opens lazily in list order, an
     * exception counts as no answer, and the first true stops the search.
     */
    fun canHandle(context: Context, uri: Uri) =
        !uri.scheme.isNullOrEmpty() &&
        uri.scheme !in aboutSchemes &&
        handlers.asSequence()
            .filter { handles(uri, it) }
            .mapNotNull { runCatching { it.open(context, uri) }.getOrNull() }
            .any { it }

    fun canHandle(context: Context, url: String) = canHandle(context, Uri.parse(url))

}
