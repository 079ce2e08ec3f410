/*
 * Builds an AdRequest for an ad unit by collecting bid tokens from all mediation adapters at once,
 * reading the test, child-directed and maximum content rating settings, and then handing the
 * finished request to LocationCollector before returning it.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.extensions.mapAsync
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal object AdRequestFactory {

    // PUBLIC API

    suspend fun create(
        context: Context,
        adUnitId: String,
        token: String,
        position: CollapsiblePosition,
        adType: AdType,
    ): AdRequest {
        // This suspends until every adapter has answered, so a slow adapter delays the whole
        // request; if no adapter yields a token, the map is empty.
        val bidTokens = getBidTokens(context)
        val test = AdSettings.isTestEnabled()
        val childDirected = AdSettings.isChildDirected(context)
        val maxAdContentRating = AdSettings.getMaxAdContentRating(context)

        // The also block returns the same request instance after LocationCollector.collect has run
        // on it.
        return AdRequest(
            adUnitId = adUnitId,
            token = token,
            bidTokens = bidTokens,
            childDirected = childDirected,
            collapsible = position,
            maxAdContentRating = maxAdContentRating,
            test = test,
            type = adType
        ).also { LocationCollector.collect(it, context) }
    }

    // HELPERS

    // Adapters that fail or return no token are left out of the map
    private suspend fun getBidTokens(context: Context): Map<String, String> = coroutineScope {
        // Each adapter runs in its own coroutine in this scope; if two adapters share an id, toMap
        // keeps the later pair.
        MediationManager.getAdapters().values.mapAsync { adapter ->
            runCatching { adapter.id to requireNotNull(adapter.getBidToken(context)) }.getOrNull()
        }.awaitAll().filterNotNull().toMap()
    }

}
