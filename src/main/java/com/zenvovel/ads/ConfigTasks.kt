/*
 * Runs every config handler at once with the same context and config, and suspends until all
 * finish.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.extensions.mapAsync
import kotlinx.coroutines.awaitAll

internal object ConfigTasks {

    private val tasks: List<RequestHandler<*>> = listOf(
        ConsentStateUpdater.instance,
        MediationStartTask,
    )

    /**
     * Results keep task order, and awaitAll fails as soon as any handler throws.
     */
    suspend fun start(context: Context, config: Config) = tasks.mapAsync {
        it.handle(context, config)
    }.awaitAll()

}
