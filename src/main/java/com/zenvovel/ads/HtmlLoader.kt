package com.zenvovel.ads

import com.zenvovel.ads.html.HtmlWebView

/**
 * Loads the ad response content into this WebView.
 *
 * Prefers the HTML content when it is non-empty, using the URL as its base;
 * otherwise loads the URL itself when it is non-empty.
 *
 * @return `true` when something was loaded, `false` when neither field
 *         carried usable content.
 */
internal fun HtmlWebView.loadAdContent(adResponse: AdResponse): Boolean {
    val html = adResponse.html()?.takeIf { it.isNotEmpty() }
    val url = adResponse.url()?.takeIf { it.isNotEmpty() }

    return when {
        // HTML wins even when a URL is present, and the URL then serves only as its base. Empty
        // strings count as absent.
        html != null -> { loadHtml(html, url); true }
        url != null -> { loadUrl(url); true }
        else -> false
    }
}
