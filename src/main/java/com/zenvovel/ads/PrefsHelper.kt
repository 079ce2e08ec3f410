/*
 * Opens the SDK's private preferences file; edit2 runs an editor block on it through androidx
 * edit, which applies by default.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal object PrefsHelper {

    fun Context.getPrefs(): SharedPreferences {
        return getSharedPreferences("com.zenvovel.ads", Context.MODE_PRIVATE)
    }

    inline fun Context.edit2(transform: SharedPreferences.Editor.() -> Unit) {
        getPrefs().edit(action = transform)
    }

}
