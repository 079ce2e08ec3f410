/*
 * Checks whether an IAB consent grants every purpose in REQUIRED_PURPOSES, passing all five to
 * hasAllPurposes at once through the spread operator.
 */
package com.zenvovel.ads

private val REQUIRED_PURPOSES = arrayOf(

    // Store and/or access information on a device
    IabPurpose.STORE_INFORMATION,

    // Select basic ads
    IabPurpose.SELECT_BASIC_ADS,

    // Build a personalized ads profile
    IabPurpose.CREATE_PERSONALISED_ADS,

    // Select personalized ads
    IabPurpose.SELECT_PERSONALISED_ADS,

    // Measure advertising performance
    IabPurpose.MEASURE_AD_PERFORMANCE

)

fun hasRequiredPurposes(
    consent: IabConsent
): Boolean {
    return consent.hasAllPurposes(*REQUIRED_PURPOSES)
}
