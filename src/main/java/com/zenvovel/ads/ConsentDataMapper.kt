/*
 * Maps IAB consent into ConsentData tagged with ConsentSource.IAB; the string overload first wraps
 * the raw value in IabConsent, then reuses the same mapping.
 */
package com.zenvovel.ads

import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.consent.models.ConsentSource

internal object ConsentDataMapper {

    fun toConsentData(consent: IabConsent) = ConsentData(
        consentString = consent.tcfString,
        hasRequiredPurposes = ConsentPurposes.hasRequiredPurposes(consent),
        hasVendorConsent = consent.hasVendorConsent,
        source = ConsentSource.IAB
    )

    fun toConsentData(value: String) = toConsentData(IabConsent(value))

}
