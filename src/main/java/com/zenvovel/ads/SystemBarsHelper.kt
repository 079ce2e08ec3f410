/*
 * Hides the status and navigation bars of an activity's window, returning true only if the hide
 * call finished without throwing.
 */
package com.zenvovel.ads

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

internal fun hideSystemBars(activity: Activity): Boolean =
    runCatching {
        val window = activity.window
        val view = activity.window.decorView

        WindowInsetsControllerCompat(window, view)
            .hide(WindowInsetsCompat.Type.systemBars())
    }.isSuccess
