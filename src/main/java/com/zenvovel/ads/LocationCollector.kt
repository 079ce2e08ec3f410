/*
 * Fills a DataRequest by handing it to DataRequestFactory.initialize, passing location and
 * useLocation through unchanged.
 */
package com.zenvovel.ads

import android.content.Context
import android.location.Location

internal suspend fun collect(
    request: DataRequest,
    context: Context,
    location: Location? = null,
    useLocation: Boolean = true
) {
    DataRequestFactory.initialize(request, context, location, useLocation)
}
