/*
 * Supplies the Google App Set ID as an identifier of type GOOGLE_APP_SET.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import unnamed.g

internal object GoogleAppSetModule : IdentifierProvider() {

    override suspend fun fetchIdentifier(context: Context): Identifier? {
        val client = AppSet.getClient(context)
        val result = client.appSetIdInfo.g()
        // require throws IllegalArgumentException, so an empty ID or one flagged by
        // UuidUtils.isZeroUuid ends in an exception, not a null return.
        require(result.id.isNotEmpty() && !UuidUtils.isZeroUuid(result.id))

        return Identifier(result.id, false, IdentifierType.GOOGLE_APP_SET)
    }

}
