/*
 * OkHttp interceptor that sets the User-Agent header on every request. It uses UserAgentProvider's
 * value when present. Otherwise it falls back to a string built once from the SDK version and the
 * Android API level.
 */
package com.zenvovel.ads

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object UserAgentInterceptor : Interceptor {

    private fun buildUserAgent() =
        "Zenvovel/${ZenvovelSdk.getVersion()} Android/${Build.VERSION.SDK_INT}"

    /**
     * Computed lazily on first need, and the same string is reused afterwards.
     */
    @get:JvmName("defaultUserAgentValue")
    private val defaultUserAgent by lazy(::buildUserAgent)

    private fun getDefaultUserAgent() = defaultUserAgent

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().withUserAgent()
        return chain.proceed(request)
    }

    private fun Request.withUserAgent(): Request {
        // header replaces any User-Agent already on the request instead of adding a second one.
        return newBuilder()
            .header("User-Agent", UserAgentProvider.userAgent() ?: getDefaultUserAgent())
            .build()
    }

}
