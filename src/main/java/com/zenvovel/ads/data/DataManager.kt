/*
 * The user data the app has given the SDK (age and gender), kept in the SDK's preferences.
 */
package com.zenvovel.ads.data

import android.content.Context
import com.zenvovel.ads.AdPreferences
import com.zenvovel.ads.user.UserGender

internal object DataManager {

    private const val AGE = "userAge"
    private const val GENDER = "userGender"

    fun getAge(context: Context): Int? =
        AdPreferences.getPreferences(context).getInt(AGE, -1).takeIf { it >= 0 }

    fun getGender(context: Context): UserGender? =
        AdPreferences.getPreferences(context).getString(GENDER, null)
            ?.let { name -> UserGender.entries.firstOrNull { it.name == name } }
}
