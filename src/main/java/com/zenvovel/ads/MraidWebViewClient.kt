/*
 * WebView client for MRAID ad pages. It hands MRAID URLs to the view and serves the MRAID script
 * itself. Once a page loads, it sends the page its starting MRAID state. A request whose last path
 * segment is "mraid.js" is answered from MraidScriptProvider instead of the network. Every other
 * request and URL falls through to HtmlWebViewClient.
 */
package com.zenvovel.ads

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.zenvovel.ads.html.HtmlWebView

internal class MraidWebViewClient : HtmlWebViewClient() {

    override fun handleUrlOverride(webView: HtmlWebView, request: HtmlWebResourceRequest): Boolean {
        // MRAID URLs are consumed here, so the WebView never navigates to them.
        if (request.isMraid) {
            webView.handleUrl(request.url)
            return true
        }

        return super.handleUrlOverride(webView, request)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        if (view !is MraidWebView) return

        // Order matters: the page first gets supports, placement type, viewability, screen metrics
        // and the DEFAULT state, then ready last. That way the environment is complete when the
        // page receives the ready event.
        view.apply {
            notifySupports(
                sms = false,
                tel = false,
                calendar = false,
                storePicture = false,
                inlineVideo = true
            )

            notifyPlacementType()
            notifyViewability()
            notifyScreenMetrics()
            notifyState(MraidState.DEFAULT)
            notifyReady()
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        if (view is MraidWebView && isMraidRequest(request)) {
            view.logger.v("Injecting MRAID JavaScript")

            val stream = try {
                MraidScriptProvider.openMraidScript(view.context)
            } catch (t: Throwable) {
                ZenvovelLog.e("Failed to load MRAID JavaScript", t)
                // Returning null lets the WebView fetch the request normally.
                return null
            }

            return WebResourceResponse(
                "text/javascript",
                "UTF-8",
                stream
            )
        }

        return super.shouldInterceptRequest(view, request)
    }

    private fun isMraidRequest(request: WebResourceRequest?) =
        request?.url?.lastPathSegment == "mraid.js"

}
