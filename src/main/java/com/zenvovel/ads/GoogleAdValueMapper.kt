/*
 * Converts a Google Mobile Ads paid-event value into the SDK's AdValue and takes the network from
 * the response price.
 */
package com.zenvovel.ads

import com.google.android.gms.ads.AdValue as GoogleAdValue

internal fun GoogleAdValue.toAdValue(response: AdResponse): AdValue {
    // Google precision types: 1 = estimated, 2 = publisher provided, 3 = precise
    val precision = when (precisionType) {
        1 -> AdValue.Precision.ESTIMATED
        2 -> AdValue.Precision.PUBLISHER_DEFINED
        3 -> AdValue.Precision.PRECISE
        else -> null
    }

    // Micros become whole units, e.g. 1_500_000 gives 1.5; unknown precision codes map to null.
    return AdValue(
            currency = currencyCode,
            network = response.price?.network,
            precision = precision,
            value = valueMicros.toDouble() / 1_000_000.0,
    )
}
