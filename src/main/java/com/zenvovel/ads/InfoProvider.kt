/*
 * Builds a GoogleConfig from the app metadata's application id. getInfoOrNull turns any failure in
 * getInfo into null.
 */
package com.zenvovel.ads

import android.content.Context

internal object InfoProvider {

    fun getInfoOrNull(context: Context): GoogleConfig? {
        return runCatching { getInfo(context) }.getOrNull()
    }

    fun getInfo(context: Context): GoogleConfig {
        val meta = AppMetaData.getInstance(context)
        val config = GoogleConfig(meta.applicationId)
        return config
    }

}
