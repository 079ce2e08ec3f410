package com.zenvovel.ads

import android.content.Context
import android.graphics.Rect
import com.zenvovel.ads.extensions.pixelsToIntDips

/**
 * Converts a [Rect] represented in pixel to dips. It also converts to an integer
 * value.
 */
internal fun Rect.toDipRect(context: Context) = Rect(
    context.pixelsToIntDips(left),
    context.pixelsToIntDips(top),
    context.pixelsToIntDips(right),
    context.pixelsToIntDips(bottom)
)
