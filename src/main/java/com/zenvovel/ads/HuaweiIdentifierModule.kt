/*
 * Reads the Huawei advertising ID on the IO dispatcher and returns it with its limit-tracking flag
 * as a HUAWEI identifier.
 */
package com.zenvovel.ads

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object HuaweiIdentifierModule : IdentifierProvider() {

    override suspend fun fetchIdentifier(context: Context) = withContext(Dispatchers.IO) {
        val info = requireNotNull(AdvertisingIdClient.getAdvertisingIdInfo(context))
        val id = info.id
        // A null, empty or UuidUtils.isZeroUuid ID throws IllegalArgumentException, which reaches
        // the caller instead of producing an identifier.
        require(!id.isNullOrEmpty() && !UuidUtils.isZeroUuid(id))
        val optOut = info.isLimitAdTrackingEnabled

        Identifier(id, optOut, IdentifierType.HUAWEI)
    }

}
