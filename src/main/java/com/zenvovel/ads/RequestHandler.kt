/*
 * Suspending handlers process a request using the context and the loaded Config.
 */
package com.zenvovel.ads

import android.content.Context

internal interface RequestHandler<T> {

    /**
     * Handle the Request.
     */
    suspend fun handle(context: Context, config: Config)

}
