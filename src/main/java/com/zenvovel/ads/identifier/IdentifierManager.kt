/*
 * The device's advertising identifier: fetch asks each source in turn (Google Play services'
 * advertising id, Huawei's OAID, then the Fire OS advertising id in the system settings) and keeps
 * the first one found; get returns the one kept.
 */
package com.zenvovel.ads.identifier

import android.content.Context
import com.zenvovel.ads.AdvertisingIdentifier
import com.zenvovel.ads.GoogleIdentifierProvider
import com.zenvovel.ads.HuaweiIdentifierModule
import com.zenvovel.ads.ZenvovelLog

internal object IdentifierManager {

    private val providers = listOf(GoogleIdentifierProvider, HuaweiIdentifierModule, AdvertisingIdentifier)

    @Volatile
    private var identifier: Identifier? = null

    fun get(context: Context): Identifier? = identifier

    suspend fun fetch(context: Context): Identifier? {
        for (provider in providers) {
            val found = runCatching { provider.identify(context.applicationContext) }
                .onFailure { ZenvovelLog.v("No identifier from ${provider::class.simpleName}", it) }
                .getOrNull()
            if (found != null) return found.also { identifier = it }
        }
        return identifier
    }
}
