/*
 * Preloads HTML-format ads into web views before display. prepare creates a view through
 * AdEngineFactory, waits up to 10 seconds for its listener to report a load, and stores it in
 * HtmlWebViewCache under the response id; release destroys that entry. Preparation is skipped
 * while the cache reports full, and a view that fails or times out is destroyed and the error
 * rethrown.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.cache.CacheModule
import com.zenvovel.ads.html.HtmlWebView
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

internal object HtmlCache : CacheModule {

    // Module

    override fun supports(adResponse: AdResponse): Boolean =
        (adResponse.format == AdFormat.HTML)

    override fun release(context: Context, adResponse: AdResponse) {
        HtmlWebViewCache.destroy(adResponse.id)
    }

    override suspend fun prepare(context: Context, adResponse: AdResponse) {
        // Do not prepare if the cache is full
        if (HtmlWebViewCache.isFull)
            return

        AdEngineFactory.create(context, adResponse).also {
            // The view is cached only after loading succeeds; a failure or the 10 s timeout throws
            // first, so put is skipped and the view is destroyed.
            try {
                awaitLoad(it, adResponse)
            } catch (e: Throwable) {
                it.destroy()
                throw e
            }
            HtmlWebViewCache.put(adResponse.id, it)
        }
    }

    // Private methods

    private suspend fun awaitLoad(
        webView: HtmlWebView,
        adResponse: AdResponse,
    ) = withTimeout(10_000L) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : HtmlWebView.Listener {
                override fun onLoaded(view: HtmlWebView) {
                    // The isActive checks stop a late callback, after the timeout cancels or after
                    // an earlier resume, from resuming the continuation a second time.
                    if (continuation.isActive)
                        continuation.resume(Unit)
                }

                override fun onLoadFailed(view: HtmlWebView) {
                    if (continuation.isActive)
                        continuation.resumeWithException(AdException2())
                }
            }

            webView.setListener(listener)
            // A false return from loadAdContent fails the wait at once instead of waiting for a
            // callback.
            if (!webView.loadAdContent(adResponse) && continuation.isActive)
                continuation.resumeWithException(AdException2())
        }
    }

}
