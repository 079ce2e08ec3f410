package com.zenvovel.ads

import android.content.Context
import android.location.Location

/**
 * Loads the data request with the given context and location.
 */
internal suspend fun DataRequest.loadDataRequest(
    context: Context,
    location: Location? = null,
    collectApps: Boolean = true
) {
    // Shares the factory path, so both entry points fill requests identically.
    with(DataRequestFactory) { this@loadDataRequest.initialize(context, location, collectApps) }
}
