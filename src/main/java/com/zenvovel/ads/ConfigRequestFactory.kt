/*
 * Builds a ConfigRequest and fills it by calling collect with the context.
 */
package com.zenvovel.ads

import android.content.Context

internal object ConfigRequestFactory {

    suspend fun create(context: Context) = ConfigRequest().apply {
        collect(context)
    }

}
