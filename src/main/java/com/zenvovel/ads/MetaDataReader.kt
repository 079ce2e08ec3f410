/*
 * Reads the app's manifest meta-data bundle once, lazily, and derives the app ID, the UTM value
 * and the mediation keys from it. A single process-wide instance is created on the first
 * getInstance call. Later calls return that same instance, whatever context they pass.
 */
package com.zenvovel.ads

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.zenvovel.ads.extensions.getCompatApplicationInfo
import com.zenvovel.ads.extensions.optString

class MetaDataReader private constructor(app: Application) {
    
    /* Properties */
    
    private val mediationTag = "com.zenvovel.ads.mediation"
    val metaData: Bundle? by lazy { readMetaData(app) }
    
    val appId by lazy { readAppId() }
    val mediationKeys by lazy { readMediationKeys() }
    val utm by lazy { readUtm() }
    
    /* Constructors */
    
    constructor(context: Context): this(context.applicationContext as Application)
    
    /* Methods */

    private fun readAppId() = metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")

    private fun readUtm() = metaData?.getString("com.zenvovel.ads.utm")
    
    private fun readMediationKeys(): List<String>? {
        // Keeps each meta-data name whose string value equals mediationTag, so an entry valued
        // "com.zenvovel.ads.mediation" contributes its name; the result is null when there is no
        // bundle.
        return metaData?.keySet()?.filter {
            metaData?.optString(it) == mediationTag
        }
    }
    
    /**
     * Any failure reading the package info yields null, which makes appId, utm and mediationKeys
     * null as well.
     */
    private fun readMetaData(app: Application): Bundle? = try {
        app.packageManager.getCompatApplicationInfo(
            app.packageName, PackageManager.GET_META_DATA
        ).metaData
    } catch (t: Throwable) { null }
    
    /* Companion */
    
    companion object {
        
        /* Properties */
        
        private var instance: MetaDataReader? = null
        
        /* Methods */
        
        fun getInstance(context: Context): MetaDataReader {
            return instance ?: MetaDataReader(context).also { instance = it }
        }
        
    }
    
}
