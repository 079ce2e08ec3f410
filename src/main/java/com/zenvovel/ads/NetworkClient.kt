/*
 * Lazily builds one shared HTTP client, with the header interceptor attached, and one API instance
 * configured with a JSON converter and a base URL. The first call to parseResponse triggers both
 * lazy initialisations, the client during the instance's build.
 */
package com.zenvovel.ads

import java.util.Objects
import kotlin.reflect.KClass
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit as b25
import okhttp3.OkHttpClient.Builder as o64
import okhttp3.OkHttpClient as p64
import okhttp3.MediaType as yp3

internal object NetworkClient {

    // region Fields
    private val client: p64 by lazy { createHttpClient() }
    private val jsonMediaType: yp3 = "application/json".toMediaType()
    private val retrofit: b25 by lazy { buildRetrofit() }

    // endregion

    // region Methods
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> create(type: KClass<T>): T {
        // The cast is unchecked, so a wrong T surfaces only where the result is used.
        return retrofit.create(type.java) as T
    }
    // endregion

    // region Private methods
    private fun addHeaders(builder: o64) {
        // Attaches HeaderInterceptor to the builder that HttpClientFactory passes in.
        builder.addInterceptor(HeaderInterceptor)
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildRetrofit(): b25 {
        val builder = b25.Builder()
        val json = JsonProvider.json
        // JSON converter factory for the API responses
        val converterFactory = JsonConverterFactory(jsonMediaType, json)
        builder.addConverterFactory(converterFactory)
        // The ad server's address is the app's setting zenvovel_ad_server_url.
        builder.baseUrl(ZenvovelSdk.getServerUrl(checkNotNull(ZenvovelSdk.appContext) { "Zenvovel SDK is not initialized" }))
        // Reading client here forces its lazy creation before the build finishes.
        builder.client(Objects.requireNonNull(client, "client == null"))
        return builder.build()
    }

    private fun createHttpClient(): p64 =
        HttpClientFactory.createClient { addHeaders(it) }
    // endregion
}
