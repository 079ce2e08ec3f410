/*
 * Fills a BaseRequest with the asset key, stored id and a fetched device identifier; create
 * applies initialize to a new request.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.identifier.IdentifierManager

internal object BaseRequestFactory {

    suspend fun create(context: Context): BaseRequest {
        return BaseRequest().also {
            initialize(it, context)
        }
    }

    suspend fun initialize(request: BaseRequest, context: Context) {
        val identifier = IdentifierManager.fetch(context)

        with(request) {
            assetKey = AdSettings.requireAssetKey(context)
            auid = IdentityProvider.getStoredId(context)
            // Both udid fields stay null when the fetch yields no identifier.
            udid = identifier?.id
            udidType = identifier?.type
        }
    }

}
