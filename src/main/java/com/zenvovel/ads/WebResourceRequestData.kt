/*
 * Copies the fields of a WebView resource request into a plain value object that can also be built
 * directly and compared by value.
 */
package com.zenvovel.ads

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest

/**
 * Holds the data of a [WebResourceRequest].
 */
internal data class WebResourceRequestData(
    private val hasGesture: Boolean,
    private val requestHeaders: Map<String, String>?,
    private val isForMainFrame: Boolean?,
    private val isRedirect: Boolean?,
    private val method: String?,
    private val url: Uri

) {
    /**
     * Only hasGesture and url are exposed; headers, frame, redirect and method take part only in
     * equality and toString.
     */
    fun hasUserGesture() = hasGesture
    fun getUrl() = url
    /**
     * mraid and zenvovel URLs are told apart purely by their scheme.
     */
    fun isMraid() = url.hasScheme("mraid")
    fun isZenvovel() = url.hasScheme("zenvovel")

    /** @Hide **/
    @TargetApi(Build.VERSION_CODES.N)
    constructor(request: WebResourceRequest) : this(
        request.hasGesture(),
        request.requestHeaders,
        request.isForMainFrame,
        request.isRedirect,
        request.method,
        request.url
    )

    /** @Hide **/
    override fun toString() = "HtmlWebResourceRequest(hasGesture=$hasGesture, headers=$requestHeaders, isForMainFrame=$isForMainFrame, isRedirect=$isRedirect, method=$method, url=$url)"

}
