/*
 * Stores the cacheable ads of one ad unit in the database and hands them back until they expire;
 * the storage is opened lazily on first use.
 */
package com.zenvovel.ads

import android.content.Context

/**
 * Caches the cacheable ads of a single ad unit.
 */
internal class AdResultCache(
    context: Context,
    private val adUnitId: String
) {

    companion object {
        // Cached results expire after 14 days.
        private val ttl by lazy { 1209600000L }
    }

    private val storage by lazy {
        DatabaseProvider.getDatabase(context).adResultStorage()
    }

    fun storeAds(adResult: AdResult) {
        // Ads whose cacheable flag is null or false are dropped; if none remain, nothing is saved
        // and any response stored earlier is left in place.
        val ads = adResult.ads.filter { it.cacheable == true }
        if (ads.isEmpty()) return

        val filtered = adResult.copy(ads = ads)
        val response = AdResultCache2(adUnitId, filtered)
        storage.saveResponse(response)
    }

    fun loadAds(): AdResult? {
        val response = storage.findResponse(adUnitId) ?: return null
        if (isExpired(response, ttl)) return null
        return response.adResult
    }

}
