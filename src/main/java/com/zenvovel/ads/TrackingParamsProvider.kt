/*
 * Assembles a UserData value from profile fields and the user id kept in AdSettings.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.consent.ConsentManager

/**
 * Builds the user data (age, gender and user id). Age and gender are only read
 * when the consent allows data collection.
 */
internal object TrackingParamsProvider {

    fun buildUserParams(context: Context): UserData {
        val userData = ConsentManager.canCollectData(context = context)
            .takeIf { it }
            ?.let { DataContextWrapper(context) }
        return UserData(
            age = userData?.age,
            gender = userData?.gender,
            id = AdSettings.getUserId(context = context)
        )
    }
}
