/*
 * Adds each entry of an optional map as Ad Manager custom targeting on a request builder,
 * returning the same builder.
 */
package com.zenvovel.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal fun AdManagerAdRequest.Builder.withCustomTargeting(
    customTargeting: Map<String, String>?
): AdManagerAdRequest.Builder = apply {
    // A null map adds nothing.
    customTargeting?.forEach { (key, value) ->
        addCustomTargeting(key, value)
    }
}
