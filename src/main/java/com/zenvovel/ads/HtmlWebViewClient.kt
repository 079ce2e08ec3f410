/*
 * Connects WebView callbacks to HtmlWebView: when a page finishes, onReady is called, and when the
 * renderer dies, onRenderProcessGone is called. That callback returns true to tell the system the
 * loss was handled, so the app process is not killed. Navigations go through handleUrlOverride,
 * which subclasses can override. Views that are not HtmlWebView get the default WebView behaviour.
 */
package com.zenvovel.ads

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvovel.ads.html.HtmlWebView

open class HtmlWebViewClient : WebViewClient {

    constructor() : super()

    open fun handleUrlOverride(
        webView: HtmlWebView,
        request: HtmlWebResourceRequest
    ): Boolean {
        // A navigation with no user gesture that is not flagged as Zenvovel stays inside the
        // WebView and is not handed to handleUrl.
        if (!request.hasGesture && !request.isZenvovel)
            return false

        webView.handleUrl(request.url)
        return true
    }

    override fun onPageFinished(view: WebView, url: String) = Unit.also {
        (view as? HtmlWebView)?.onReady()
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail?
    ) = true.also {
        (view as? HtmlWebView)?.onRenderProcessGone()
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url?.toString()
        if (view is HtmlWebView && !url.isNullOrEmpty())
            view.logger.d("Loading resource $url")
        // Returning null lets the WebView load the resource itself; this override only logs the
        // request.
        return null
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        if (view !is HtmlWebView) return false
        val handled = handleUrlOverride(view, HtmlWebResourceRequest(request))
        view.logger.v("Should override URL: ${request.url} (${handled})")
        return handled
    }

}
