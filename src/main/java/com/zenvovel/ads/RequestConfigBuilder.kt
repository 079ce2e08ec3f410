/*
 * Derives a Google Mobile Ads request configuration from the SDK's own ad settings. It starts from
 * the current global configuration. It overrides only the age-restricted treatment and the maximum
 * content rating, and only when the settings supply them.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

/**
 * Builder for Google Mobile Ads [RequestConfiguration].
 */
internal object RequestConfigBuilder {

    private fun getContentRatingValue(context: Context): String? {
        return when (AdSettings.getMaxAdContentRating(context)) {
            AdContentRating.G -> RequestConfiguration.MAX_AD_CONTENT_RATING_G
            AdContentRating.MA -> RequestConfiguration.MAX_AD_CONTENT_RATING_MA
            AdContentRating.PG -> RequestConfiguration.MAX_AD_CONTENT_RATING_PG
            AdContentRating.T -> RequestConfiguration.MAX_AD_CONTENT_RATING_T
            else -> null
        }
    }

    fun buildRequestConfiguration(context: Context): RequestConfiguration {
        val builder = MobileAds.getRequestConfiguration().toBuilder()

        // When the app is not child-directed, the treatment is not reset, so any earlier value
        // stays.
        if (AdSettings.isChildDirected(context)) {
            builder.setAgeRestrictedTreatment(AgeRestrictedTreatment.CHILD)
        }

        getContentRatingValue(context)?.let { contentRating ->
            builder.setMaxAdContentRating(contentRating)
        }

        return builder.build()
    }
}
