/*
 * Serializable payload that holds a revenue event's AdValue, with a fixed serial name that
 * identifies it among EventData types.
 */
package com.zenvovel.ads

import com.zenvovel.ads.events.models.RevenueEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.events.api.models.RevenueEventData")
data class RevenueEventData(
    val value: AdValue
) : EventData {
    constructor(event: RevenueEvent) :
            this(value = event.value)
}
