/*
 * Marks types serialized by EventDataSerializer; the companion's serializer() returns that same
 * serializer for the interface.
 */
package com.zenvovel.ads

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(EventDataSerializer::class)
internal interface Encodable {

    companion object {
        fun serializer(): KSerializer<Encodable> = EventDataSerializer
    }

}
