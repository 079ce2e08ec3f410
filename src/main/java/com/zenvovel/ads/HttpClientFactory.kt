/*
 * Builds an HTTP client with 10-second connect and read timeouts. It tries connection specs in
 * order: modern TLS, then compatible TLS, then cleartext. It also adds user-agent, retry and
 * logging interceptors.
 */
package com.zenvovel.ads

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient as HttpClient
import okhttp3.OkHttpClient.Builder as HttpClientBuilder

internal object HttpClientFactory {

    private val protocols = listOf(
        ConnectionSpec.MODERN_TLS,
        ConnectionSpec.COMPATIBLE_TLS,
        ConnectionSpec.CLEARTEXT
    )

    /**
     * Creates a [HttpClient] with the default timeouts, connection specs and interceptors.
     */
    fun createClient(
        configure: ((HttpClientBuilder) -> Unit)?
    ): HttpClient {
        val b = HttpClientBuilder()
        b.connectTimeout(10, TimeUnit.SECONDS)
        b.readTimeout(10, TimeUnit.SECONDS)
        // Cached routes no longer apply once the connection specs change (OkHttp resets them)
        b.connectionSpecs(protocols)
        b.addInterceptor(UserAgentInterceptor)
        b.addInterceptor(RetryInterceptor)
        b.addInterceptor(loggingInterceptor)

        // configure runs after all defaults are set, so it can override the timeouts or specs, and
        // any interceptors it adds come after the three built-in ones.
        configure?.invoke(b)

        return b.build()
    }
}
