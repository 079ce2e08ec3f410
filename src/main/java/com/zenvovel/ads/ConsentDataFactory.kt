/*
 * Turns an IAB consent string into a consent record: IABConsent parses it, and its creation date,
 * raw string and required-purpose check fill a ConsentData marked with the IAB source.
 */
package com.zenvovel.ads

import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.consent.models.ConsentSource

internal object ConsentDataFactory {

    fun buildConsentData(consent: IABConsent): ConsentData {
        return ConsentData(
            date = consent.created,
            isGranted = consent.hasRequiredPurposes(),
            value = consent.iabString,
            source = ConsentSource.IAB
        )
    }

    fun parseConsentData(tcString: String): ConsentData {
        return buildConsentData(IABConsent(tcString))
    }

}
