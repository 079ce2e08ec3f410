/*
 * Exposes close, open and showClose to JavaScript in the ad's web view. Each call is relayed to
 * HtmlWebView on the main thread, because JavaScript interface methods run on a background thread.
 */
package com.zenvovel.ads

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.zenvovel.ads.extensions.toUri
import com.zenvovel.ads.html.HtmlWebView

internal class HtmlAdBridge(private val webView: HtmlWebView) {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun forwardClose() {
        mainHandler.post { webView.onAdEvent(AdEvent.CLOSE) }
    }

    private fun forwardShowClose() {
        mainHandler.post { webView.onAdEvent(AdEvent.SHOW_CLOSE) }
    }

    private fun forwardUrl(uri: Uri) {
        mainHandler.post { webView.handleUrl(uri) }
    }

    @JavascriptInterface
    fun close() = forwardClose()

    @JavascriptInterface
    fun open(url: String) {
        // Strings that toUri cannot convert are dropped, and the web view is never called.
        val uri = url.toUri() ?: return
        forwardUrl(uri)
    }

    @JavascriptInterface
    fun showClose() = forwardShowClose()

}
