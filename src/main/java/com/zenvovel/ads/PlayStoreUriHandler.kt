/*
 * Matches URIs whose host is exactly one of two Play Store hosts and rebuilds them on a fixed
 * market base URI.
 */
package com.zenvovel.ads

import android.net.Uri

/**
 * Converts Play Store web URLs (market.android.com, play.google.com) into market://details
 * URLs, keeping the query of the original URL.
 */
internal object PlayStoreUriHandler : UrlIntentResolver() {

    private val PLAY_STORE_HOSTS = listOf("market.android.com", "play.google.com")
    private val marketUri by lazy { Uri.parse("market://details") }

    override fun resolveUri(uri: Uri): Uri {
        return marketUri.buildUri {
            // Copy the query of the input URI to the market URI
            uri.query?.let { query(it) }
        }
    }

    override fun accept(uri: Uri) = uri.host in PLAY_STORE_HOSTS

}
