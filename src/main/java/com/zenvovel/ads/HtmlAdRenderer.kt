/*
 * Renders HTML ads in a WebView placed inside a FrameLayout container. onRender reuses a WebView
 * cached under this ad's id, or creates and loads a new one. A shared listener turns the WebView's
 * callbacks into delivered clicks, errors, events, the view and the impression. Pause, resume and
 * destroy are passed on to the current WebView.
 */
package com.zenvovel.ads

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.alpha
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.html.HtmlWebView
import com.zenvovel.ads.renderers.AdRendererView

class HtmlAdRenderer(ownerView: AdRendererView, adResponse: AdResponse) :
    BaseAdRenderer<FrameLayout>(ownerView, adResponse) {

    /* Companion */

    companion object {

        @JvmStatic
        fun canRender(adResponse: AdResponse) = adResponse.hasFormat(AdFormat.HTML)
    }

    /* Properties */

    private var webView: HtmlWebView? = null
    private val backgroundColor: Int? by lazy {
        // No background color is set for app open ads
        if (adResponse.adType == AdType.APP_OPEN) return@lazy null

        val color = adResponse.backgroundColor?.toInt() ?: return@lazy null
        // Only fully opaque colors are applied; anything else becomes transparent
        if (color.alpha >= 255) color else 0
    }
    private val containerView by lazy { FrameLayout(context) }

    private val webViewListener = object : HtmlWebView.Listener {
        override fun onClick(view: HtmlWebView, uri: Uri) {
            // A click is reported only when the URI was actually opened.
            if (!open(uri)) return
            deliverClick(ClickEvent(view.clickPoint))
        }

        override fun onRenderProcessGone(view: HtmlWebView) {
            deliverError(AdError.RENDER_PROCESS_GONE)
        }

        override fun onEvent(event: AdEvent) {
            deliverEvent(event)
        }

        override fun onLoaded(view: HtmlWebView) {
            deliverView(containerView)
            deliverImpression()
        }
    }

    /* Methods */

    override fun onDestroy() {
        super.onDestroy()

        try {
            // The finally block clears the reference even if destroy throws, so the WebView is not
            // kept.
            webView?.destroy()
        } finally {
            webView = null
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override suspend fun onRender(context: Context) {
        val webView = getWebView() ?: createWebView(context)
        this.webView = webView

        // A null color leaves the WebView's own background untouched.
        backgroundColor?.apply { webView.setBackgroundColor(this) }

        containerView.addView(
            webView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun createWebView(context: Context) = WebViewFactory.createWebView(
        context,
        adResponse
    ).apply {
        // The listener is set before loading starts, so callbacks raised by the load reach it.
        setListener(webViewListener)
        HtmlAdLoader.loadContent(this, adResponse)
    }

    private fun getWebView(): HtmlWebView? {
        // A cached WebView already holds loaded content, so onLoaded is called at once; this
        // delivers the container before onRender adds the WebView to it.
        return WebViewCache.pop(adResponse.id)?.also {
            ZenvovelLog.d("Got WebView from cache")
            it.setListener(webViewListener)
            webViewListener.onLoaded(it)
        }
    }

}
