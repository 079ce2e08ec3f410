/*
 * Wraps a response's mapped ad value in a RevenueEvent, or returns null.
 */
package com.zenvovel.ads

import com.zenvovel.ads.events.models.RevenueEvent

internal object RevenueEventFactory {

    fun toRevenueEvent(adResponse: AdResponse): RevenueEvent? =
        AdValueMapper.toAdValue(adResponse)?.let(::RevenueEvent)
}
