/*
 * The app's ad settings, kept in the SDK's preferences (AdPreferences): the asset key that
 * identifies the app to the ad server, test mode, child-directed treatment, the highest content
 * rating, and the app's own user id.
 */
package com.zenvovel.ads

import android.content.Context

object AdSettings {

    private const val ASSET_KEY = "assetKey"
    private const val CHILD_DIRECTED = "childDirected"
    private const val MAX_CONTENT_RATING = "maxAdContentRating"
    private const val USER_ID = "userId"

    @Volatile
    private var testEnabled = false

    @JvmStatic
    fun isTestEnabled() = testEnabled

    @JvmStatic
    fun getAssetKey(context: Context): String? =
        AdPreferences.getPreferences(context).getString(ASSET_KEY, null)

    /** @throws IllegalArgumentException when no asset key has been set. */
    @JvmStatic
    fun requireAssetKey(context: Context): String =
        requireNotNull(getAssetKey(context)) { "The Zenvovel asset key is not set" }

    @JvmStatic
    fun isChildDirected(context: Context): Boolean =
        AdPreferences.getPreferences(context).getBoolean(CHILD_DIRECTED, false)

    @JvmStatic
    fun getMaxAdContentRating(context: Context): AdContentRating? =
        AdPreferences.getPreferences(context).getString(MAX_CONTENT_RATING, null)
            ?.let { name -> AdContentRating.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun getUserId(context: Context): String? =
        AdPreferences.getPreferences(context).getString(USER_ID, null)
}
