/*
 * Serializable request that carries one optional encodable event and optional extras, registered
 * under a fixed serial name and built on DataRequest.
 */
package com.zenvovel.ads

import com.zenvovel.ads.models.Extras
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.events.api.EventRequest")
internal open class EventRequest(
    private val event: Encodable?,
    @Contextual
    private val extras: Extras?,
) : DataRequest()
