/*
 * Preloads HTML ad responses into cached web views. prepare creates a view, waits up to ten
 * seconds for its content to load, then stores it under the response id, while evict destroys that
 * cached view.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.cache.CacheModule
import com.zenvovel.ads.html.HtmlWebView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object HtmlCacheModule : CacheModule {

    override suspend fun prepare(context: Context, response: AdResponse) {
        // When the cache is full, nothing is preloaded and no web view is created.
        if (WebViewCache.isFull()) return

        val htmlWebView = WebViewFactory.createWebView(context, response)
        try {
            loadWithTimeout(htmlWebView, response)
        } catch (e: Throwable) {
            htmlWebView.destroy()
            throw e
        }
        // Reached only after a successful load, because a timeout or load error throws first.
        WebViewCache.put(response.id, htmlWebView)
    }

    override fun evict(context: Context, response: AdResponse) =
        WebViewCache.destroy(response.id)

    override fun isSupported(response: AdResponse) = response.format == AdFormat.HTML

    private suspend fun loadWithTimeout(webView: HtmlWebView, response: AdResponse) =
        withTimeout(10_000L) {
            suspendCancellableCoroutine { cont ->
                webView.setListener(object : HtmlWebView.Listener {
                    override fun onLoaded(view: HtmlWebView) {
                        // The isActive check stops a late callback, after a timeout or an earlier
                        // result, from resuming twice.
                        cont.takeIf { it.isActive }?.resume(Unit)
                    }

                    override fun onError(view: HtmlWebView) {
                        cont.takeIf { it.isActive }?.resumeWithException(
                            AdLoadException()
                        )
                    }
                })

                if (!HtmlAdLoader.loadContent(webView, response)) {
                    cont.takeIf { it.isActive }?.resumeWithException(AdLoadException())
                }
            }
        }


}
