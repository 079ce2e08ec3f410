/*
 * Reads the identifier kept in preferences, passing a freshly generated UUID as the loader for
 * when none is stored.
 */
package com.zenvovel.ads

import android.content.Context

internal object IdentityProvider {

    fun getStoredId(context: Context): String {
        return PrefsHelper.getPrefs(context).getOrPutString(
            key = "zenvovelId",
            loader = ::loadZenvovelId
        )
    }

    private fun loadZenvovelId(): String {
        return IDs.getUuid()
    }

}
