/*
 * Copies a WebView resource request into a plain data class, so its fields can be compared and its
 * URL checked for special schemes.
 */
package com.zenvovel.ads

import android.net.Uri
import android.webkit.WebResourceRequest

data class HtmlWebResourceRequest(
    val hasGesture: Boolean,
    val headers: Map<String, String>?,
    val isForMainFrame: Boolean?,
    val isRedirect: Boolean?,
    val method: String?,
    val url: Uri
) {

    constructor(request: WebResourceRequest) : this(
        hasGesture = request.hasGesture(),
        headers = request.requestHeaders,
        isForMainFrame = request.isForMainFrame,
        isRedirect = request.isRedirect,
        method = request.method,
        url = request.url
    )

    /**
     * True when the URL uses the mraid scheme; isZenvovel does the same for the zenvovel scheme.
     */
    val isMraid
        get() = url.hasScheme("mraid")

    val isZenvovel
        get() = url.hasScheme("zenvovel")

}
