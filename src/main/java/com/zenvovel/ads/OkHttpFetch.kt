/*
 * Runs a request on this client, suspending until the call returns. Non-success codes are only
 * logged and the body still goes to transform. Any thrown failure is logged and yields null.
 */
package com.zenvovel.ads

import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request
import okhttp3.ResponseBody

internal suspend fun <T> HttpClient.fetch(
    request: Request,
    transform: ((ResponseBody) -> T)? = null
): T? = runCatching {
    newCall(request).await().use { response ->
        if (!response.isSuccessful) {
            ZenvovelLog.w("HTTP ${response.code} on ${request.url}")
        }
        if (transform == null) null else response.body?.let(transform)
    }
}.onFailure {
    ZenvovelLog.w("HTTP request failed for ${request.url}", it)
}.getOrNull()
