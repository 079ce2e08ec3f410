/*
 * The device's WebView user agent, read once through WebSettings and kept; it is sent with the
 * SDK's HTTP requests and device information. Null until read, or when no WebView is available.
 */
package com.zenvovel.ads

import android.content.Context
import android.webkit.WebSettings

internal object UserAgentProvider {

    @Volatile
    private var cached: String? = null

    fun userAgent(): String? = cached

    fun userAgent(context: Context): String? = cached ?: runCatching {
        WebSettings.getDefaultUserAgent(context.applicationContext)
    }.onFailure {
        ZenvovelLog.d("WebView user agent is not available", it)
    }.getOrNull()?.also { cached = it }
}
