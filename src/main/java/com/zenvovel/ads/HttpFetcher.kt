/*
 * Performs HTTP fetches through one disk-cached OkHttpClient that is built on first use, and turns
 * every failure into a null result. getClient builds the client from the application context, with
 * a Cache whose size comes from DiskCacheHelper, and keeps it for all later calls. buildRequest
 * turns a URL into a Request, fetchBytes reads a whole response body, and isCached runs a request
 * and reports only whether a result came back.
 */
package com.zenvovel.ads

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

internal object HttpFetcher {

    /**
     * Built once by getClient and then reused, so every fetch shares the same cache directory and
     * client.
     */
    private var client: OkHttpClient? = null

    private fun createCache(context: Context): Cache {
        val directory = DiskCacheHelper.getCacheDirectory(context)
        return Cache(
            directory,
            DiskCacheHelper.calculateCacheSize(directory)
        )
    }

    private fun createClient(context: Context): OkHttpClient {
        val cache = createCache(context)
        return HttpClientFactory.createClient { builder ->
            applyCache(cache, builder)
        }
    }

    /**
     * Synchronized so two first callers cannot each build a client and a Cache over the same
     * directory. The application context keeps an Activity from being held.
     */
    @Synchronized
    private fun getClient(context: Context): OkHttpClient =
        client ?: createClient(context.applicationContext).also { client = it }

    private fun applyCache(cache: Cache, builder: OkHttpClient.Builder) {
        builder.cache(cache)
    }

    private fun readBytesOrThrow(body: ResponseBody): ByteArray = body.bytes()

    fun buildRequest(
        url: String?,
        block: (Request.Builder.() -> Unit)? = null
    ): Request? {
        return try {
            // A null or empty URL yields null without creating a builder. A URL that url(u)
            // rejects throws, and the catch below also turns that into null.
            url?.takeIf { it.isNotEmpty() }?.let { u ->
                Request.Builder().apply {
                    url(u)
                    if (block != null) block()
                }.build()
            }
        } catch (e: Throwable) {
            null
        }
    }

    private suspend fun <T> fetch(
        context: Context,
        request: Request,
        reader: ResponseBody.() -> T
    ): T? {
        return try {
            getClient(context).fetch(request, reader)
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun fetchBytes(context: Context, request: Request): ByteArray? =
        fetch(context, request) {
            readBytesOrThrow(this)
        }

    suspend fun isCached(context: Context, url: String): Boolean {
        val req = buildRequest(url) ?: return false
        // Any exception while fetching, including one during client creation, makes fetch return
        // null, which reads here as false.
        return fetch(context, req, ContentLengthReader) != null
    }

    private object ContentLengthReader : (ResponseBody) -> Long {
        override fun invoke(body: ResponseBody): Long = body.readAllCount()
    }
}
