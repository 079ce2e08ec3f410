/*
 * Stores cached ad results keyed by ad unit id; findResponse returns null when nothing is stored.
 */
package com.zenvovel.ads

internal interface ResponseStore {

    fun findResponse(adUnitId: String): AdResultCache2?

    fun saveResponse(response: AdResultCache2)
}
