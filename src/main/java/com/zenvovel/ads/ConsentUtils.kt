/*
 * Consent helpers that fail fast: getConsentData throws when ConsentManager.get returns null, and
 * requireCanCollectData throws when canCollectData is false.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.consent.models.ConsentData

internal fun ConsentManager.getConsentData(context: Context): ConsentData =
    checkNotNull(ConsentManager.get(context))

internal fun ConsentManager.requireCanCollectData(context: Context) {
    require(ConsentManager.canCollectData(context))
}
