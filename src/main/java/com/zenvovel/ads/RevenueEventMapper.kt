/*
 * Builds a revenue event from an ad response's value, returning null when no value can be derived.
 */
package com.zenvovel.ads

import com.zenvovel.ads.events.models.RevenueEvent

internal object RevenueEventMapper {

    fun toRevenueEvent(response: AdResponse): RevenueEvent? {
        val adValue = AdValueMapper.toAdValue(response) ?: return null
        return RevenueEvent(adValue = adValue)
    }

}
