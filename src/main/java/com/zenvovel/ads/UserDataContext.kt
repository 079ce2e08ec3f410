/*
 * Wraps the given context and passes this wrapper to DataManager on each call, so every read goes
 * through DataManager and nothing is cached here.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.ContextWrapper
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.user.UserGender

/**
 * Provides access to the user age and gender stored by [DataManager].
 */
internal class UserDataContext(context: Context) : ContextWrapper(context) {

    companion object { }

    fun getAge(): Int? =
        DataManager.getAge(this)

    fun getGender(): UserGender? =
        DataManager.getGender(this)

}
