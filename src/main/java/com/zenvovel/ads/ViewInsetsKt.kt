package com.zenvovel.ads

import android.os.Build
import android.view.View
import androidx.core.view.DisplayCutoutCompat

/**
 * Sets the padding of a [View] to the safe insets of this [DisplayCutoutCompat].
 *
 * Below Android P every side gets a padding of zero.
 */
internal fun DisplayCutoutCompat.applyInsetsPadding(view: View) {
    // The safe inset getters need API 28. Older versions set zero on every side, which clears any
    // padding the view already had.
    view.setPadding(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) safeInsetLeft else 0,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) safeInsetTop else 0,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) safeInsetRight else 0,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) safeInsetBottom else 0
    )
}
