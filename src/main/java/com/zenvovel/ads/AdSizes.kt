/*
 * Reads an AdSize from a styled attribute string, returning defValue whenever parsing throws or
 * yields null.
 */
package com.zenvovel.ads

import android.content.res.TypedArray

/** @suppress */
internal fun TypedArray.parseAdSize(
    index: Int,
    defValue: AdSize = AdSize.MATCH_VIEW
): AdSize = runCatching {
    requireNotNull(AdSize.from(getString(index)))
}.getOrDefault(defValue)
