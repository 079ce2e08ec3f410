/*
 * Builds UserData for the current user. Age and gender are read only when consent allows data
 * collection, while the user ID is set regardless of consent.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.consent.ConsentManager

internal object UserInfoFactory {

    fun create(context: Context): UserData {
        val info = if (ConsentManager.canCollectData(context)) {
            DataContextWrapper(context)
        } else null

        return UserData(
            age = info?.age,
            gender = info?.gender,
            id = AdSettings.getUserId(context)
        )
    }
}
