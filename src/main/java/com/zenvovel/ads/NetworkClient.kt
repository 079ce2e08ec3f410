/*
 * Lazily builds one shared HTTP client, with the header interceptor attached, and one API instance
 * configured with a JSON converter and a base URL. The first call to parseResponse triggers both
 * lazy initialisations, the client during the instance's build.
 */
package com.zenvovel.ads

import java.util.Objects
import unnamed.b25
import unnamed.dc4
import unnamed.eu1
import unnamed.jg3
import unnamed.kb7
import unnamed.o01
import unnamed.o64
import unnamed.p64
import unnamed.pw2
import unnamed.yp3

internal object NetworkClient {

    // region Fields
    private val client: p64 by lazy { createHttpClient() }
    private val jsonMediaType: yp3 = o01.s("application/json")
    private val retrofit: b25 by lazy { buildRetrofit() }

    // endregion

    // region Methods
    @Suppress("UNCHECKED_CAST")
    fun <T> parseResponse(type: pw2<*>): T {
        // The cast is unchecked, so a wrong T surfaces only where the result is used.
        return retrofit.b(kb7.o(type)) as T
    }
    // endregion

    // region Private methods
    private fun addHeaders(builder: o64) {
        // Attaches HeaderInterceptor to the builder that HttpClientFactory passes in.
        builder.a(HeaderInterceptor)
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildRetrofit(): b25 {
        val builder = dc4(7)
        val json = JsonProvider.json
        // JSON converter factory for the API responses
        val converterFactory = eu1(jsonMediaType, jg3(json, 9))
        (builder.d as ArrayList<Any>).add(converterFactory)
        builder.f("https://api.adserver.example/")
        // Reading client here forces its lazy creation before the build finishes.
        builder.b = Objects.requireNonNull(client, "client == null")
        return builder.v()
    }

    private fun createHttpClient(): p64 =
        HttpClientFactory.createClient(::addHeaders)
    // endregion
}
