/*
 * Sends HTTP requests through one lazily built shared client and returns nothing to callers. URLs
 * become requests through ImageLoader.buildRequest with one extra configuration step, plus an
 * optional caller block. executeWithBody also serializes the body to JSON and sends it as a POST.
 */
package com.zenvovel.ads

import java.util.concurrent.TimeUnit
import unnamed.c50
import unnamed.f05
import unnamed.g05
import unnamed.ky6
import unnamed.n05
import unnamed.o01

internal object HttpClient {

    // region Properties

    private val httpClient by lazy {
        HttpClientFactory.createClient {
            d(5L, TimeUnit.SECONDS)
            I = ky6.b(5L, TimeUnit.SECONDS)
            a(HeaderInterceptor)
            i = false
            j = false
        }
    }

    private val jsonMediaType by lazy {
        // If the media type string is rejected with IllegalArgumentException, the value stays null
        // and JSON bodies are built with a null media type.
        try {
            o01.s("application/json; charset=utf-8")
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    // endregion

    // region Execution

    private fun createJsonBody(body: Any): n05 {
        val json = JsonSerializer.asJson(body)
        return n05.Companion.b(json, jsonMediaType)
    }

    suspend fun execute(request: g05) {
        httpClient.await(request)
    }

    suspend fun executeUrl(url: String) {
        // When buildRequest returns null, nothing is sent.
        buildRequest(url)?.let { execute(it) }
    }

    suspend fun executeWithBody(url: String, body: Any) {
        buildRequest(url) {
            f("POST", createJsonBody(body))
        }?.let { execute(it) }
    }

    private fun buildRequest(url: String, block: (f05.() -> Unit)? = null) =
        ImageLoader.buildRequest(url) {
            c(c50.n)
            block?.invoke(this)
        }

    // endregion
}
