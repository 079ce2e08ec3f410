/*
 * Reads the application's manifest meta-data bundle and exposes values derived from it.
 * getInstance keeps one shared instance built from the application context. Each property is
 * computed lazily on first access, and the ID, mediation key and UTM readers all read through
 * metaData, so the package manager is queried at most once per instance.
 */
package com.zenvovel.ads

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.zenvovel.ads.extensions.getCompatApplicationInfo
import com.zenvovel.ads.extensions.optString

class AppMetaData private constructor(app: Application) {

    companion object {
        private var instance: AppMetaData? = null

        fun getInstance(context: Context): AppMetaData {
            if (instance != null) return instance!!
            return AppMetaData(context).also { instance = it }
        }
    }

    private val metaDataLazy = lazy { readMetaDataBundle(app) }
    private val applicationIdLazy = lazy { readApplicationId() }
    private val mediationKeysLazy = lazy { readMediationKeys() }
    private val utmLazy = lazy { readUtm() }

    constructor(context: Context) : this(context.applicationContext as Application)

    val metaData: Bundle? by metaDataLazy
    val applicationId: String? by applicationIdLazy
    val mediationKeys: List<String>? by mediationKeysLazy
    val utm: String? by utmLazy

    private fun readApplicationId(): String? =
        metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")

    private fun readMediationKeys(): List<String>? {
        val meta = metaData ?: return null
        val keys = meta.keySet() ?: return null

        return mutableListOf<String>().also { list ->
            for (key in keys) {
                val value = meta.optString(key)
                // Keys whose value equals the mediation marker string are collected; the result is
                // an empty list, not null, when no entry matches.
                if (value == "com.zenvovel.ads.mediation") {
                    list += key
                }
            }
        }
    }

    private fun readUtm(): String? =
        metaData?.getString("com.zenvovel.ads.utm")

    /**
     * Any exception from the lookup yields null, which then makes every derived property null too.
     */
    private fun readMetaDataBundle(app: Application): Bundle? = runCatching {
        app.packageManager.getCompatApplicationInfo(
            app.packageName, PackageManager.GET_META_DATA
        ).metaData
    }.getOrNull()

}
