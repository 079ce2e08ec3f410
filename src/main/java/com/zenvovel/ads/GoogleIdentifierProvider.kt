/*
 * Reads the Google advertising ID off the main thread and wraps it, with its limit-ad-tracking
 * flag, as a GOOGLE identifier.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object GoogleIdentifierProvider : IdentifierProvider() {
    override suspend fun fetchIdentifier(context: Context) = withContext(Dispatchers.IO) {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        val udid = requireNotNull(info.id)
        // require throws for an empty or all-zero ID, so the caller gets a failure instead of a
        // placeholder identifier.
        require(udid.isNotEmpty() && !UuidUtils.isZeroUuid(udid))
        Identifier(udid, info.isLimitAdTrackingEnabled, IdentifierType.GOOGLE)
    }
}
