/*
 * Reads the advertising ID and limit-ad-tracking setting from secure settings on the IO dispatcher
 * and returns them as an AMAZON-typed Identifier.
 */
package com.zenvovel.ads

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AdvertisingIdentifier : IdentifierProvider() {
    private fun ContentResolver.readAdvertisingId() =
        Settings.Secure.getString(this, "advertising_id")

    private fun ContentResolver.readLimitAdTracking() =
        Settings.Secure.getInt(this, "limit_ad_tracking", -1)

    override suspend fun fetchIdentifier(context: Context) = withContext(Dispatchers.IO) {
        with(context.contentResolver) {
            val id = readAdvertisingId()
            val limitAdTracking = readLimitAdTracking()

            // Throws IllegalArgumentException if the ID is null or empty, or if the flag is absent
            // and so read as -1.
            require(!id.isNullOrEmpty() && limitAdTracking != -1)
            // Any nonzero flag counts as limited.
            Identifier(id, limitAdTracking != 0, IdentifierType.AMAZON)
        }
    }

}
