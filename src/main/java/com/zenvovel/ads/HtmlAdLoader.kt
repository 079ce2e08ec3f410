/*
 * Loads an ad response into an HtmlWebView, preferring inline HTML with the URL as its base. It
 * falls back to the URL alone and returns false when both are null or empty.
 */
package com.zenvovel.ads

import com.zenvovel.ads.html.HtmlWebView

internal object HtmlAdLoader {

    @JvmStatic
    fun loadContent(view: HtmlWebView, adResponse: AdResponse): Boolean {
        val code = adResponse.html.takeUnless { it.isNullOrEmpty() }
        val url = adResponse.url.takeUnless { it.isNullOrEmpty() }
        return when {
            code != null -> {
                view.loadHtml(code, baseUrl = url)
                true
            }
            url != null -> {
                view.loadUrl(url)
                true
            }
            else -> false
        }
    }

}
