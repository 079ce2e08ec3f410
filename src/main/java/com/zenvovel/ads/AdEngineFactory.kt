/*
 * Builds an MRAID web view for an ad response, choosing its placement type from the response.
 */
package com.zenvovel.ads

import android.content.Context

internal object AdEngineFactory {

    fun createWebView(context: Context, adResponse: AdResponse): MraidWebView {
        // A fullscreen type gives INTERSTITIAL; a null or non-fullscreen type falls back to
        // INLINE.
        val format =
            if (adResponse.type?.isFullscreen == true) MraidPlacementType.INTERSTITIAL
            else MraidPlacementType.INLINE

        val appContext = context.applicationContext

        return MraidWebView(appContext, format)
    }
}
