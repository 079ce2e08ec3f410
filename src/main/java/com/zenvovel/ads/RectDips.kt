/*
 * Converts each edge of a pixel rectangle to whole dips through the context and returns a new
 * Rect, leaving the original unchanged.
 */
package com.zenvovel.ads

import android.content.Context
import android.graphics.Rect
import com.zenvovel.ads.extensions.pixelsToIntDips

internal fun Rect.toDipRect(context: Context): Rect = Rect(
    context.pixelsToIntDips(left),
    context.pixelsToIntDips(top),
    context.pixelsToIntDips(right),
    context.pixelsToIntDips(bottom),
)
