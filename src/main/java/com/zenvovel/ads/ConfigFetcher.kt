/*
 * Builds a config request from the context and sends it through the api, passing the request's own
 * id. It then unwraps the response into an AppConfig, logs the outcome either way, and rethrows
 * any failure to the caller.
 */
package com.zenvovel.ads

import android.content.Context

/**
 * Fetches the app configuration from the API.
 */
object ConfigFetcher {

    suspend fun fetch(context: Context): AppConfig = runCatching {
        request(context)
    }.onFailure {
        logFailure(it)
    }.onSuccess {
        logSuccess()
    }.getOrThrow()

    private suspend fun request(context: Context): AppConfig {
        val configRequest = ConfigRequestFactory.create(context)
        val response = api.fetchConfig(configRequest, configRequest.requestId)

        return unwrap(response)
    }

    private fun logFailure(error: Throwable) {
        ZenvovelLog.e("Config could not be fetched", error)
    }

    private fun logSuccess() {
        ZenvovelLog.d("Config fetched successfully")
    }

}
