package com.zenvovel.ads

import android.content.Context
import kotlinx.coroutines.awaitAll

/**
 * Initialises every configured mediation network and waits for all of them.
 */
internal object MediationConfigTask : ConfigSource<Boolean> {

    override suspend fun fetchConfig(context: Context, config: AppConfig) {
        // Without networks nothing is initialised. awaitAll suspends until every initialisation
        // ends and rethrows the first failure.
        val networks = config.networks ?: return
        MediationManager
            .initializeAsync(context, networks)
            ?.awaitAll()
    }

}
