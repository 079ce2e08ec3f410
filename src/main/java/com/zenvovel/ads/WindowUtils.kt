package com.zenvovel.ads

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Hides the system bars of the activity window.
 *
 * @return true if no error occurred, false otherwise
 */
internal fun Activity.hideSystemBars(): Boolean = runCatching {
    // Any exception from the insets controller is caught and returned as false instead of
    // propagating.
    WindowInsetsControllerCompat(window, window.decorView)
        .hide(WindowInsetsCompat.Type.systemBars())
}.getOrNull() != null
