/*
 * Contract for a suspending configuration fetch, given a Context and an AppConfig.
 */
package com.zenvovel.ads

import android.content.Context

internal interface ConfigSource<T : Any> {
    suspend fun fetchConfig(context: Context, config: AppConfig)
}
