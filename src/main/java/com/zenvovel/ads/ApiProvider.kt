package com.zenvovel.ads

import com.zenvovel.ads.api.ApiService

/**
 * Provides singleton access to the API service implementation.
 */
internal object ApiProvider {
    /**
     * Created on first use. The default lazy mode synchronizes that creation across threads.
     */
    private val apiServiceLazy = lazy { createApiService() }

    private fun createApiService(): ApiService = ApiFactory.create(ApiService::class)

    fun getApiService(): ApiService = apiServiceLazy.value
}
