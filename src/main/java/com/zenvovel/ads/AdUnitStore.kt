/*
 * Declares fetching a cached ad result by ad unit id, or null, and saving one.
 */
package com.zenvovel.ads

internal interface AdUnitStore {

    fun getAd(adUnitId: String): AdResultCache?

    fun saveAd(item: AdResultCache)

}
