/*
 * Builds a GoogleSubmodel from the app metadata's appId, and getInfoOrNull turns any thrown
 * exception into null.
 */
package com.zenvovel.ads

import android.content.Context

internal object SdkInfoProvider {

    fun getInfoOrNull(context: Context): GoogleSubmodel? = runCatching {
        createInfo(context)
    }.getOrNull()

    fun createInfo(context: Context): GoogleSubmodel {
        val bundle = AppMetaData.getInstance(context)
        return GoogleSubmodel(bundle.applicationId)
    }
}
