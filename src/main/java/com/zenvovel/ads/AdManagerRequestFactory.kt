package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zenvovel.ads.google.models.GoogleParams

/**
 * Builds an [AdManagerAdRequest] carrying the Zenvovel request agent and the given [GoogleParams].
 */
object AdManagerRequestFactory {

    /**
     * When params is null, null extras go to withParams. The request agent is set either way.
     */
    fun buildRequest(context: Context, params: GoogleParams?): AdManagerAdRequest =
        AdManagerAdRequest.Builder()
            .withParams(params?.extras())
            .setRequestAgent("Zenvovel")
            .build()

}
