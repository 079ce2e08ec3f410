/*
 * Intercepts each chain, builds a new g05 from its e value with the X-Platform and X-Version pairs
 * passed to a, and proceeds via b.
 */
package com.zenvovel.ads

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().addHeaders())
    }

    private fun Request.addHeaders() = newBuilder().apply {
        addHeader("X-Platform", "android")
        addHeader("X-Version", "1.8.0")
    }.build()

}
