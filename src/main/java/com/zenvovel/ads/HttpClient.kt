/*
 * Sends HTTP requests through one lazily built shared client and returns nothing to callers. URLs
 * become requests through ImageLoader.buildRequest with one extra configuration step, plus an
 * optional caller block. executeWithBody also serializes the body to JSON and sends it as a POST.
 */
package com.zenvovel.ads

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request as g05
import okhttp3.Request.Builder as f05
import okhttp3.RequestBody as n05
import okhttp3.RequestBody.Companion.toRequestBody

internal object HttpClient {

    // region Properties

    private val httpClient by lazy {
        HttpClientFactory.createClient {
            it.connectTimeout(5L, TimeUnit.SECONDS)
            it.readTimeout(5L, TimeUnit.SECONDS)
            it.addInterceptor(HeaderInterceptor)
            it.followRedirects(false)
            it.followSslRedirects(false)
        }
    }

    private val jsonMediaType by lazy {
        // If the media type string is rejected with IllegalArgumentException, the value stays null
        // and JSON bodies are built with a null media type.
        try {
            "application/json; charset=utf-8".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    // endregion

    // region Execution

    private fun createJsonBody(body: Any): n05 {
        val json = JsonSerializer.serialize(body)
        return json.toRequestBody(jsonMediaType)
    }

    suspend fun execute(request: g05) {
        httpClient.newCall(request).await().close()
    }

    suspend fun executeUrl(url: String) {
        // When buildRequest returns null, nothing is sent.
        buildRequest(url)?.let { execute(it) }
    }

    suspend fun executeWithBody(url: String, body: Any) {
        buildRequest(url) {
            method("POST", createJsonBody(body))
        }?.let { execute(it) }
    }

    private fun buildRequest(url: String, block: (f05.() -> Unit)? = null) =
        HttpFetcher.buildRequest(url) {
            cacheControl(CacheControl.FORCE_NETWORK)
            block?.invoke(this)
        }

    // endregion
}
