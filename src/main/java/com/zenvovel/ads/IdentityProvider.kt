/*
 * Reads the identifier kept in preferences, passing a freshly generated UUID as the loader for
 * when none is stored.
 */
package com.zenvovel.ads

import android.content.Context

internal object IdentityProvider {

    fun getStoredId(context: Context): String {
        return with(PrefsHelper) { context.getPrefs() }.getOrPutString(
            key = "zenvovelId",
            defaultValue = ::loadZenvovelId
        )
    }

    private fun loadZenvovelId(): String {
        return IDs.getUuid()
    }

}
