/*
 * Creates the MraidWebView for an ad response, taking the MRAID placement type and the close and
 * resize flags from that response.
 */
package com.zenvovel.ads

import android.content.Context

internal object WebViewFactory {

    fun createWebView(context: Context, adResponse: AdResponse): MraidWebView {
        // Fullscreen ad types become INTERSTITIAL. A null or non-fullscreen type becomes INLINE.
        val placementType = if (adResponse.adType?.isFullscreen == true) {
            MraidPlacementType.INTERSTITIAL
        } else {
            MraidPlacementType.INLINE
        }

        return MraidWebView(
            context.applicationContext,
            placementType
        ).apply {
            // A null flag in the response counts as false.
            customCloseEnabled = adResponse.customCloseEnabled == true
            resizeAllowed = adResponse.resizeAllowed == true
        }
    }

}
