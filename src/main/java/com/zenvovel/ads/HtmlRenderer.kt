/*
 * Renders an HTML ad inside a FrameLayout that this renderer owns. onRender either reuses a
 * WebView cached under the ad's id or builds and loads a new one, then fills the container with
 * it. A single listener turns WebView callbacks into the base renderer's view, impression, click,
 * event and error deliveries. Pause, resume and destroy are passed on to whichever WebView is
 * current.
 */
package com.zenvovel.ads

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.graphics.alpha
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.html.HtmlWebView
import com.zenvovel.ads.renderers.AdRendererView

internal class HtmlRenderer(
    ownerView: AdRendererView,
    adResponse: AdResponse
) : BaseRenderer<FrameLayout>(ownerView, adResponse) {

    companion object {

        @JvmStatic
        fun canRender(response: AdResponse) = response.hasFormat(AdFormat.HTML)

        /**
         * App-open ads never get a background. Any other color is kept only if it is fully opaque,
         * and a translucent one becomes transparent: 0x80FF0000 has alpha 0x80 and yields
         * Color.TRANSPARENT. No color at all yields null.
         */
        private fun backgroundColorOf(response: AdResponse): Int? {
            if (response.type == AdType.APP_OPEN) return null
            return response.backgroundColor?.let { bg ->
                val isSolid = bg.alpha == 0xFF
                if (isSolid) bg else Color.TRANSPARENT
            }
        }

    }

    private var webView: HtmlWebView? = null

    private val backgroundColor by lazy {
        backgroundColorOf(adResponse)
    }

    private val containerView by lazy {
        FrameLayout(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The finally clears the reference even if destroy throws, so later pause or resume calls
        // do nothing.
        try {
            webView?.destroy()
        } finally {
            webView = null
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override suspend fun onRender(context: Context) {
        // A cached view has already reported loading inside getWebView, before it is stored and
        // added below. A new view reports through the listener instead.
        val webView = getWebView()
            ?: createWebView(context)

        this.webView = webView

        // A null color leaves the WebView's own background as it is.
        backgroundColor?.let(webView::setBackgroundColor)
        containerView.addView(webView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    // region WebView

    /**
     * Returns a cached [HtmlWebView] for this ad, if one exists.
     */
    private fun getWebView() = run {
        // remove takes the view out of the cache, so a cached view is reused at most once per ad
        // id.
        val webView = HtmlWebViewCache.remove(adResponse.id) ?: return@run null
        ZenvovelLog.d("Got WebView from cache")
        webView.setListener(webViewListener)
        webViewListener.onLoaded(webView)
        webView
    }

    private fun createWebView(context: Context) =
        AdEngineFactory.create(context, adResponse).apply {
            setListener(webViewListener)
            loadAdContent(adResponse)
        }

    private val webViewListener = object : HtmlWebView.Listener {

        override fun onEvent(event: AdEvent) =
            deliverEvent(event)

        override fun onRenderProcessGone(view: HtmlWebView) =
            deliverError(AdError.RENDER_PROCESS_GONE)

        override fun onClick(view: HtmlWebView, uri: Uri) {
            // No click is delivered when open reports that the URI was not opened. The click point
            // is the one the view recorded.
            if (!open(uri)) return

            val clickEvent = ClickEvent(view.clickPoint)
            deliverClick(clickEvent)
        }

        override fun onLoaded(view: HtmlWebView) {
            deliverView(containerView)
            deliverImpression()
        }

    }

    // endregion

}
