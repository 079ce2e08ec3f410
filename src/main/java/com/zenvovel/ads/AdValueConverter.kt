/*
 * Maps a Google Mobile Ads paid value into the library's AdValue: micros are divided by one
 * million (2500000 becomes 2.5), and the network comes from the response price, if any.
 */
package com.zenvovel.ads

/**
 * Converts a Google Mobile Ads ad value to [AdValue]
 */
internal fun com.google.android.gms.ads.AdValue.toAdValue(
    adResponse: AdResponse
) = AdValue(
    currency = currencyCode,
    network = adResponse.price?.network,
    precision = when (precisionType) {
        // Precision types not matched below give a null precision.
        com.google.android.gms.ads.AdValue.PrecisionType.ESTIMATED ->
            AdValue.Precision.ESTIMATED
        com.google.android.gms.ads.AdValue.PrecisionType.PUBLISHER_PROVIDED ->
            AdValue.Precision.PUBLISHER_DEFINED
        com.google.android.gms.ads.AdValue.PrecisionType.PRECISE ->
            AdValue.Precision.PRECISE
        else ->
            null
    },
    value = valueMicros / 1000000.0
)
