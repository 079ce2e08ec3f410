/*
 * Parses an ad size from a styled attribute, giving default when the string is missing,
 * unrecognised or unreadable.
 */
package com.zenvovel.ads

import android.content.res.TypedArray

internal fun TypedArray.parseAdSize(
    attribute: Int,
    default: AdSize = AdSize.MATCH_VIEW
): AdSize = runCatching {
    requireNotNull(AdSize.from(getString(attribute)))
}.getOrDefault(default)
