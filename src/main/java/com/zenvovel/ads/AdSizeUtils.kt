/*
 * Helpers for choosing an AdSize that fits given bounds and converting one to pixel dimensions.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.zenvovel.ads.device.Dimensions

fun findFittingSize(
    sizes: Collection<AdSize>,
    maxWidth: Int,
    maxHeight: Int
) = sizes.firstOrNull {
    it.width <= maxWidth && it.height <= maxHeight
}

fun toDimensions(size: AdSize, context: Context) = Dimensions(
    width = size.getWidthInPixels(context),
    height = size.getHeightInPixels(context),
)
