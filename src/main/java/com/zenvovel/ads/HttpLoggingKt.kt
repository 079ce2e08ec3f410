/*
 * Builds an OkHttp interceptor that sends full HTTP traffic logs to ZenvovelLog at verbose level.
 */
package com.zenvovel.ads

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

internal val loggingInterceptor: Interceptor = HttpLoggingInterceptor {
        log(it)
    }.apply {
        // BODY logs request and response lines, headers and bodies.
        level = HttpLoggingInterceptor.Level.BODY
    }

private fun log(message: String) {
    ZenvovelLog.v(message)
}
