/*
 * Serializable Encodable payload under a fixed serial name that carries only a click event's
 * point, copied from a ClickEvent.
 */
package com.zenvovel.ads

import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.models.Point
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.events.api.models.ClickEventData")
internal data class ClickEventData(
    private val point: Point? = null
) : EventData {

    constructor(event: ClickEvent) : this(point = event.point)

}
