/*
 * Builds an Ad Manager request tagged with the Zenvovel agent, applying any extras from the Google
 * params and adding an AdMob extras bundle.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zenvovel.ads.google.models.GoogleParams

internal object GoogleAdRequestFactory {

    fun buildRequest(
        context: Context,
        params: GoogleParams? = null,
        position: CollapsiblePosition? = null
    ): AdManagerAdRequest {
        return AdManagerAdRequest.Builder().apply {
            setRequestAgent("Zenvovel")

            RequestExtras.apply(this, params?.extras)

            // The bundle is always attached; it stays empty unless a collapsible position is
            // given, and then holds that position's value.
            val extras = Bundle(0).apply {
                position?.let { putString("collapsible", it.value) }
            }
            addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }.build()
    }
}
