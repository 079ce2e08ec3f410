/*
 * Creates the ApiService through NetworkClient on first access and returns that same instance on
 * every later access.
 */
package com.zenvovel.ads

import com.zenvovel.ads.api.ApiService

internal object ApiServiceProvider {

    private val apiServiceLazy: ApiService by lazy { createApiService() }

    val apiService: ApiService get() = apiServiceLazy

    private fun createApiService() = NetworkClient.create(ApiService::class)

}
