package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import kotlinx.coroutines.tasks.await

/**
 * The identification provider for Google's AppSet identifier.
 */
internal object GoogleAppSet : IdentifierProvider() {

    /**
     * Fetches the AppSet identifier.
     *
     * @throws IllegalArgumentException if the identifier is invalid.
     * @throws Exception in case of a general failure.
     */
    override suspend fun fetchIdentifier(context: Context): Identifier {
        val client = AppSet.getClient(context)
        // Suspends until the Play services task completes; a failed task rethrows its exception
        // here.
        val identifier = client.appSetIdInfo.await()

        // An empty or all-zero id counts as unavailable and throws IllegalArgumentException.
        require(identifier.id.isNotEmpty() && !UuidUtils.isZeroUuid(identifier.id))

        return Identifier(
            id = identifier.id,
            isLimitAdTracking = false,
            type = IdentifierType.GOOGLE_APP_SET,
        )
    }
}
