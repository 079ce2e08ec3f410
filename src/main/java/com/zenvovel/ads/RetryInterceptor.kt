/*
 * Retries an HTTP call up to three times when it throws an IOException or returns 408, 429, 502,
 * 503 or 504, sleeping between attempts. After the loop it returns the last response, or throws
 * the last exception if no response arrived.
 */
package com.zenvovel.ads

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.random.Random

internal object RetryInterceptor : Interceptor {

    private const val MAX_RETRIES = 3

    private val RETRY_STATUS_CODES = setOf(408, 429, 502, 503, 504)

    /**
     * The delay doubles per attempt and adds up to 50% random extra: attempt 0 gives 200–299 ms,
     * attempt 1 gives 400–599 ms, attempt 2 gives 800–1199 ms.
     */
    private fun backoffDelay(attempt: Int): Long {
        val base = 200L shl attempt
        return base + Random.nextLong(0, base / 2)
    }

    private fun sleepFor(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            // Restores the interrupt status so callers can still see the interruption after the
            // sleep ends early.
            Thread.currentThread().interrupt()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var lastException: IOException? = null

        for (attempt in 0 until MAX_RETRIES) {
            try {
                // Close previous failed response to avoid connection leak.
                response?.close()
                response = null

                val current = chain.proceed(request)
                response = current

                if (current.code !in RETRY_STATUS_CODES)
                    return current

                // Respect Retry-After header if present, otherwise use exponential backoff.
                val retryAfter = current.header("Retry-After")
                    ?.toLongOrNull()
                    ?.times(1_000L)

                ZenvovelLog.v("HTTP ${current.code} on ${request.url}, retry attempt ${attempt + 1}")
                // A numeric Retry-After in seconds, such as 2, becomes 2000 ms and replaces the
                // backoff; a missing or non-numeric header falls back to backoff.
                sleepFor(retryAfter ?: backoffDelay(attempt))

            } catch (e: IOException) {
                lastException = e
                ZenvovelLog.v("HTTP I/O failure on ${request.url}, retry attempt ${attempt + 1}", lastException)
                sleepFor(backoffDelay(attempt))
            }
        }

        return if (response != null) response else throw lastException ?: IOException("Exhausted retries")
    }

}
