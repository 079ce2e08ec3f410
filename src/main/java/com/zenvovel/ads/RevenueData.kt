/*
 * What a revenue callback reports: the value earned and the source that served the ad.
 */
package com.zenvovel.ads

import androidx.annotation.Keep

@Keep
data class RevenueData(
    val revenue: AdValue,
    val source: String? = null,
)
