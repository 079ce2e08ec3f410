/*
 * Rewrites Play Store web links into market details URIs that keep the original query string.
 */
package com.zenvovel.ads

import android.net.Uri

internal object MarketDeepLinkHandler : UriIntentResolver() {
    private val marketHosts = listOf("market.android.com", "play.google.com")
    private val marketUri by lazy { Uri.parse("market://details") }

    /**
     * Exact host match, so subdomains or a null host are rejected.
     */
    override fun accepts(uri: Uri): Boolean =
        uri.host in marketHosts

    override fun resolveUri(uri: Uri): Uri = marketUri.buildUri {
        // Copy the query parameters
        uri.query?.let { query -> query(query) }
    }
}
