/*
 * Writes EventData by handing each concrete subtype to that subtype's own generated serializer,
 * and refuses to read it at all. This serializer adds no type marker of its own, so the output has
 * exactly the shape of the subtype's own encoding.
 */
package com.zenvovel.ads

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object EventDataSerializer : KSerializer<EventData> {

    /**
     * The descriptor has only a serial name and no elements, because all encoding is passed on to
     * the subtype serializers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zenvovel.ads.events.api.models.EventData")

    override fun deserialize(decoder: Decoder): EventData {
        throw IllegalStateException("EventData deserialization is not supported")
    }

    override fun serialize(encoder: Encoder, value: EventData) {
        when (value) {
            is ClickEventData -> encoder.encodeSerializableValue(
                serializer = ClickEventData.serializer(),
                value = value,
            )
            is CompletionEventData -> encoder.encodeSerializableValue(
                serializer = CompletionEventData.serializer(),
                value = value,
            )
            is RevenueEventData -> encoder.encodeSerializableValue(
                serializer = RevenueEventData.serializer(),
                value = value,
            )
        }
    }
}
