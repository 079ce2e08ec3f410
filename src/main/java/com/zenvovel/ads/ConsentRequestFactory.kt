/*
 * Builds a ConsentRequest from the caller's auid and consent, the stored device id and the id of
 * the fetched identifier.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.identifier.IdentifierManager

internal object ConsentRequestFactory {

    suspend fun create(
        context: Context,
        auid: String,
        consent: ConsentData
    ): ConsentRequest {
        // Suspends until the fetch finishes; if it yields null, assetKey is left empty.
        val identifier = IdentifierManager.fetch(context)

        return ConsentRequest(
            auid = auid,
            udid = IdentityProvider.getStoredId(context),
            consent = consent,
            assetKey = identifier?.id.orEmpty()
        )
    }

}
