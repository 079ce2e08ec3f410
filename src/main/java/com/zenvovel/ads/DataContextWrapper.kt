/*
 * Wraps a Context so that age and gender are read from DataManager afresh on every access.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.ContextWrapper
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.user.UserGender

internal class DataContextWrapper(context: Context) : ContextWrapper(context) {

    companion object

    val age: Int? get() = DataManager.getAge(this)
    val gender: UserGender? get() = DataManager.getGender(this)

}
