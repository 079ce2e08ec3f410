/*
 * Gives page script in an HtmlWebView three callable methods and forwards each one to that view as
 * an ad event or a URL request. Calls from JavaScript arrive on a WebView background thread, so
 * each is posted to a main-looper handler before it touches the view.
 */
package com.zenvovel.ads

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.zenvovel.ads.extensions.toUri
import com.zenvovel.ads.html.HtmlWebView

internal class WebViewBridge(
    private val webView: HtmlWebView
) {

    private val handler by lazy { getMainHandler() }

    @JavascriptInterface
    fun showClose() {
        handler.post { notifyShowClose() }
    }

    @JavascriptInterface
    fun close() {
        handler.post { notifyCloseClicked() }
    }

    @JavascriptInterface
    fun open(url: String) {
        // A string that toUri cannot parse gives null and is dropped without posting anything.
        val url = url.toUri() ?: return

        handler.post { notifyUrlOpened(url) }
    }

    /* EVENTS */

    private fun notifyCloseClicked() {
        webView.onAdEvent(AdEvent.CLOSE)
    }

    private fun notifyShowClose() {
        webView.onAdEvent(AdEvent.SHOW_CLOSE)
    }

    private fun notifyUrlOpened(u: Uri) {
        webView.handleUrl(u)
    }

    private companion object {
        @JvmStatic
        fun getMainHandler() = Handler(Looper.getMainLooper())
    }
}
