/*
 * Opens the ads package's shared preferences file in private mode (0) and applies edits
 * asynchronously through a lambda receiver.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.SharedPreferences

internal object AdPreferences {

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.zenvovel.ads", 0)

    fun edit(context: Context, f: SharedPreferences.Editor.() -> Unit) =
        getPreferences(context).edit().apply { f() }.apply()

}
